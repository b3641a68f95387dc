package ca.galdanex.cs.se.inconsistency.core.model2.io;

import java.io.PrintWriter;

/**
 * Base of the XML writers. The element and attribute methods give the text of a tag; append,
 * indent and eol write to out and give the printer back, so calls chain:
 * indent().append(elementOpen("a")).eol().
 */
public abstract class Printer {
	protected PrintWriter out;
	private int _indent = 0;

	public Printer(PrintWriter out) {
		this.out = out;
	}

	public abstract void write();

	public Printer append(String text) {
		out.print(text);
		return this;
	}

	/**
	 * Writes one tab for each level the indent was raised.
	 */
	public Printer indent() {
		for (int i = 0; i < _indent; i++)
			out.print('\t');
		return this;
	}

	public Printer eol() {
		out.println();
		return this;
	}

	public void raiseIndent() {
		_indent++;
	}

	public void lowerIndent() {
		_indent--;
	}

	public String elementOpen(String name) {
		return "<" + name + ">";
	}

	/**
	 * attrs is what attr gives, each attribute with its leading space.
	 */
	public String elementOpen(String name, String attrs) {
		return "<" + name + attrs + ">";
	}

	public String elementClose(String name) {
		return "</" + name + ">";
	}

	public String elementOpenClose(String name, String attrs) {
		return "<" + name + attrs + "/>";
	}

	/**
	 * Gives ` name="value"`, the value's text with &, <, > and " escaped.
	 */
	public String attr(String name, Object value) {
		String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
		return " " + name + "=\"" + text + "\"";
	}
}
