/*
 * Serialises a partition model to an XML file. The root element holds an overview of counts, the
 * partitions themselves and the recorded call stacks. The constructor opens the output file and
 * stores a data provider, the current model and an optional previous model. write() then runs
 * appendHeader, writeOverview, writePartitions, writeStacks and appendFooter in that order. Every
 * step reads the shared fields and the indent depth kept by the Printer base. When a previous
 * model is present, the "unchanged" partitions are written as added/removed deltas against it
 * instead of as full path lists.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.io;

import ca.galdanex.cs.se.inconsistency.core.model2.MethodElement;
import ca.galdanex.cs.se.inconsistency.core.model2.Path;
import ca.galdanex.cs.se.inconsistency.core.model2.io.Model2XML;
import ca.galdanex.cs.se.inconsistency.core.model2.io.Printer;
import ca.galdanex.cs.se.inconsistency.core.partition.DataProvider;
import ca.galdanex.cs.se.inconsistency.core.partition.Partition;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionGenerator;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import junit.framework.Assert;

import org.apache.log4j.Logger;

/**
 * Writes its XML text to the inherited PrintWriter "out" using the element, attribute and indent
 * helpers it calls. Each opening tag is matched by a close written at the same indent depth.
 */
public class PartitionXMLWriter extends Printer implements Model2XML, PartitionXML {

	/**
	 * Creating the PrintWriter on a File opens the file at once, replacing any existing content.
	 * It throws FileNotFoundException when the file cannot be created or opened. lastModel may be
	 * null because every use of it is guarded. currentModel must not be null, since the overview,
	 * partitions and stacks all dereference it.
	 */
	public PartitionXMLWriter(String outfName, DataProvider  provider,
	        PartitionModel lastModel, PartitionModel currentModel) throws FileNotFoundException {
		super(new PrintWriter(new File(outfName)));
		_fName = outfName;
		_provider = provider;
		_lastModel = lastModel;
		_currentModel = currentModel;
	} // PartitionXMLWriter

	private PartitionXMLWriter(PrintWriter out) {
		super(out);
	} // PartitionXMLWriter

	@Override
	public void write() {
		_log.info("Writing partitions to: " + _fName);
		try {
			// Writes the XML declaration and opens the root element, which stays open until
			// appendFooter.
			appendHeader();
			
			raiseIndent();
			indent().append(elementOpen("overview")).eol();
			raiseIndent();
			writeOverview();
			lowerIndent();
			indent().append(elementClose("overview")).eol();
			
			indent().append(elementOpen("partitions")).eol();
			raiseIndent();
			writePartitions();
			lowerIndent();
			indent().append(elementClose("partitions")).eol();

			indent().append(elementOpen("stacks")).eol();
			raiseIndent();
			writeStacks();
			lowerIndent();
			indent().append(elementClose("stacks")).eol();
			
			// Back to the root's depth so that appendFooter's closing tag aligns with
			// appendHeader's opening tag.
			lowerIndent();
			appendFooter();
			// PrintWriter reports I/O failures through checkError rather than by throwing, so the
			// catch below mainly sees runtime failures from the models or helpers.
			out.flush();
		} catch (Exception e) {
			_log.error("Error writing to disk: " + e);
			e.printStackTrace();
			out.flush();
		}
	} // write

	
	/**
	 * Closes the root element opened in appendHeader; the two element names must stay identical.
	 */
	private void appendFooter() {
		indent().append(elementClose("computedPartitions")).eol();
	} // appendFooter


	/**
	 * Emits every partition of the current model in four commented groups. Inconsistent,
	 * unexecuted and unlikely partitions are listed path by path through writePartitionDetails.
	 * Partitions in the unchanged group get an element whose only possible content is a delta
	 * against the previous model. The trailing spaces inside the name and id strings are passed
	 * through as given.
	 */
	private void writePartitions() {
		// Reused for every partition: each block resets it with a plain assignment, then appends
		// the id, count and elided attributes with +=.
		String attr = "";
		indent().append("<!-- inconsistent -->").eol();
		attr = attr("name", "d+  ");
		attr += attr("id", "p4 ");
		attr += attr("count", _currentModel.getDplus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDplus());
		attr = attr("name", "d+:cbjdk  ");
		attr += attr("id", "p4a ");
		attr += attr("count", _currentModel.getDplusCBJDK().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDplusCBJDK());
		attr = attr("name", "d+:cb  ");
		attr += attr("id", "p4b ");
		attr += attr("count", _currentModel.getDplusCB().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDplusCB());
		attr = attr("name", "d+:junit  ");
		attr += attr("id", "p4c ");
		attr += attr("count", _currentModel.getDplusJunit().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDplusJunit());
		attr = attr("name", "d+:mock  ");
		attr += attr("id", "p4d ");
		attr += attr("count", _currentModel.getDplusMock().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDplusMock());
		attr = attr("name", "d-  ");
		attr += attr("id", "p8 ");
		attr += attr("count", _currentModel.getDminus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDminus());
		attr = attr("name", "d-:cbjdk  ");
		attr += attr("id", "p8a ");
		attr += attr("count", _currentModel.getDminusCBJDK().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDminusCBJDK());
		attr = attr("name", "d-:cb  ");
		attr += attr("id", "p8b ");
		attr += attr("count", _currentModel.getDminusCB().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDminusCB());
		attr = attr("name", "d-:junit  ");
		attr += attr("id", "p8c ");
		attr += attr("count", _currentModel.getDminusJunit().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDminusJunit());
		attr = attr("name", "d-:mock  ");
		attr += attr("id", "p8d ");
		attr += attr("count", _currentModel.getDminusMock().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getDminusMock());
		attr = attr("name", "sd+ ");
		attr += attr("id", "p7 ");
		attr += attr("count", _currentModel.getSDplus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSDplus());
		attr = attr("name", "sd- ");
		attr += attr("id", "p11");
		attr += attr("count", _currentModel.getSDminus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSDminus());

		// Unexecuted group: the s+ and s- partitions, each written with its full path list.
		indent().append("<!-- unexecuted -->").eol();
		attr = attr("name", "s+  ");
		attr += attr("id", "p2 ");
		attr += attr("count", _currentModel.getSplus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSplus());
		attr = attr("name", "s-  ");
		attr += attr("id", "p1 ");
		attr += attr("count", _currentModel.getSminus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSminus());
		
		// Consistent group: the s+d+ and s-d- partitions, also listed in full.
		indent().append("<!-- consistent -->").eol();
		attr = attr("name", "s+d+");
		attr += attr("id", "p6 ");
		attr += attr("count", _currentModel.getSplusDplus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSplusDplus());
		attr = attr("name", "s-d-");
		attr += attr("id", "p9 ");
		attr += attr("count", _currentModel.getSminusDminus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSminusDminus());
		
		// Unchanged group: each element is opened and closed here directly rather than through
		// writePartitionDetails, so the current paths are never listed, only what changed since
		// the previous model.
		indent().append("<!-- unchanged -->").eol();
		attr = attr("name", "s   ");
		attr += attr("id", "p3 ");
		attr += attr("count", _currentModel.getS().getPSize() + "");
		attr += attr("elided", "true ");
		// With no previous model, the guarded block is skipped and this becomes an empty
		// open/close pair.
		indent().append(elementOpen("partition", attr)).eol();
		String addedAttr = "", removedAttr = "";
		// Extra attributes for the removed element are taken from current-model partitions and
		// those for the added element from previous-model partitions. writePartitionDelta then
		// appends its own count to each.
		if (_lastModel != null) {
			removedAttr = attr("s-", _currentModel.getSminus());
			removedAttr += attr("sd+", _currentModel.getSDplus());
			addedAttr = attr("s+", _lastModel.getSplus());
			addedAttr += attr("sd-", _lastModel.getSDminus());
			writePartitionDelta(_lastModel.getS(), _currentModel.getS(), addedAttr, removedAttr);
		}
		indent().append(elementClose("partition")).eol();
		attr = attr("name", "sd  ");
		attr += attr("id", "p15");
		attr += attr("count", _currentModel.getSD().getPSize() + "");
		attr += attr("elided", "true ");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			removedAttr = attr("sd-", _currentModel.getSDminus());
			// Two forms are used here: passing the partition object itself, as for sd-, or its
			// size wrapped in an Integer, as for s-d-.
			removedAttr += attr("s-d-", Integer.valueOf(_currentModel.getSminusDminus().getPSize()));
			addedAttr = attr("sd+", _lastModel.getSDplus().getPSize());
			addedAttr += attr("s+d+", Integer.valueOf(_lastModel.getSplusDplus().getPSize()));
			writePartitionDelta(_lastModel.getSD(), _currentModel.getSD(), addedAttr, removedAttr);
		}
		indent().append(elementClose("partition")).eol();
		attr = attr("name", "d   ");
		attr += attr("id", "p12");
		attr += attr("count", _currentModel.getD().getPSize() + "");
		attr += attr("elided", "false");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			removedAttr = attr("d-", _currentModel.getDminus());
			addedAttr = attr("d+", _lastModel.getDplus());
			writePartitionDelta(_lastModel.getD(), _currentModel.getD(), addedAttr, removedAttr);
		}
		indent().append(elementClose("partition")).eol();
		// The d sub-partitions pass empty extra attributes, so their added/removed elements carry
		// only the count appended by writePartitionDelta.
		attr = attr("name", "d:cbjdk");
		attr += attr("id", "p12a");
		attr += attr("count", _currentModel.getDCBJDK().getPSize() + "");
		attr += attr("elided", "true ");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			writePartitionDelta(_lastModel.getDCBJDK(), _currentModel.getDCBJDK(), "", "");
		}
		indent().append(elementClose("partition")).eol();
		attr = attr("name", "d:cb   ");
		attr += attr("id", "p12b");
		attr += attr("count", _currentModel.getDCB().getPSize() + "");
		attr += attr("elided", "true ");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			writePartitionDelta(_lastModel.getDCB(), _currentModel.getDCB(), "", "");
		}
		indent().append(elementClose("partition")).eol();
		attr = attr("name", "d:junit");
		attr += attr("id", "p12c");
		attr += attr("count", _currentModel.getDJunit().getPSize() + "");
		attr += attr("elided", "true ");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			writePartitionDelta(_lastModel.getDJunit(), _currentModel.getDJunit(), "", "");
		}
 		indent().append(elementClose("partition")).eol();
		attr = attr("name", "d:mock");
		attr += attr("id", "p12d");
		attr += attr("count", _currentModel.getDMock().getPSize() + "");
		attr += attr("elided", "true ");
		indent().append(elementOpen("partition", attr)).eol();
		if (_lastModel != null) {
			writePartitionDelta(_lastModel.getDMock(), _currentModel.getDMock(), "", "");
		}
		indent().append(elementClose("partition")).eol();
			
		// Unlikely group: these four combinations are written with full path lists, like the
		// inconsistent ones.
		indent().append("<!-- unlikely -->").eol();
		attr = attr("name", "s-d+");
		attr += attr("id", "p5 ");
		attr += attr("count", _currentModel.getSminusDplus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSminusDplus());
		attr = attr("name", "s+d-");
		attr += attr("id", "p10");
		attr += attr("count", _currentModel.getSplusDminus().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSplusDminus());
		attr = attr("name", "s+d ");
		attr += attr("id", "p14");
		attr += attr("count", _currentModel.getSplusD().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSplusD());
		attr = attr("name", "s-d ");
		attr += attr("id", "p13");
		attr += attr("count", _currentModel.getSminusD().getPSize() + "");
		attr += attr("elided", "false");
		writePartitionDetails(attr, _currentModel.getSminusD());
	} // writePartitions


	/**
	 * An empty partition (size 0) becomes a single self-closing element. Otherwise the paths are
	 * copied into a Vector, sorted and written one per line inside an open/close pair. Copying
	 * leaves the partition's own collection untouched.
	 */
	private void writePartitionDetails(String attr, Partition part) {
		if (part.getPSize() == 0)
			indent().append(elementOpenClose("partition", attr)).eol();
		else {
			indent().append(elementOpen("partition", attr)).eol();
			raiseIndent();
			// sort paths for printing 
			Vector<Path> sortedPaths = new Vector<Path>(); 
			sortedPaths.addAll(part.getPaths());
			// Sorts by source first and then by target. For example, (b,a), (a,z), (a,c) come out
			// as (a,c), (a,z), (b,a), which keeps the output stable from run to run.
			Collections.sort(sortedPaths, new Comparator<Path>() {
				@Override
				public int compare(Path first, Path second) {
					// Targets decide the order only when the sources are equal.
					if (!first.getSource().equals(second.getSource()))
						return first.getSource().compareTo(second.getSource());
					else return first.getTarget().compareTo(second.getTarget());
				} // compare
			} );
			// Each path becomes a self-closing element whose s and t attributes hold its source
			// and target.
			for (Path p: sortedPaths) {
				String pAttr = "";
				pAttr += attr("s", p.getSource());
				pAttr += attr("t", p.getTarget());
				indent().append(elementOpenClose("path", pAttr)).eol();
			} // for
			lowerIndent();
			indent().append(elementClose("partition")).eol();
		} // else			
	} // writePartitionDetails

	
	/**
	 * The removed set is computed as older minus newer and the added set as newer minus older. For
	 * example, older {p1,p2} and newer {p2,p3} give removed {p1} and added {p3}, each with a count
	 * of 1. The caller must already have opened the enclosing partition element and must close it
	 * afterwards.
	 */
	private void writePartitionDelta(Partition older, Partition newer, String addedAttr,
			String removedAttr) {
		Partition removed = PartitionGenerator.difference(older, newer);
		Partition added = PartitionGenerator.difference(newer, older);
		// The JUnit assertions check both differences path by path. A failure throws
		// AssertionFailedError, which is an Error, so write()'s catch(Exception) does not stop it.
		for (Path p: removed.getPaths()) {
			Assert.assertTrue(older.getPaths().contains(p));
			Assert.assertFalse(newer.getPaths().contains(p));
		}
		for (Path p: added.getPaths()) {
			Assert.assertFalse(older.getPaths().contains(p));
			Assert.assertTrue(newer.getPaths().contains(p));
		}
		// Nests the added/removed elements one level below the caller's partition element. The
		// matching lowerIndent at the end restores the caller's depth.
		raiseIndent();
		// The count is appended last to the caller's attribute string. Only this local parameter
		// is reassigned, so the caller's string is unchanged.
		addedAttr += attr("count", Integer.valueOf(added.getPSize()));
		// An empty added set becomes a self-closing element carrying just its attributes;
		// otherwise the paths are listed one level deeper.
		if (added.getPSize() == 0)
			indent().append(elementOpenClose("added", addedAttr)).eol();
		else {
			indent().append(elementOpen("added", addedAttr)).eol();
			raiseIndent();
			writePaths(added);
			lowerIndent();
			indent().append(elementClose("added")).eol();
		} // else
		// Same pattern for the removed set: count appended, then either a self-closing element or
		// a nested path list.
		removedAttr += attr("count", Integer.valueOf(removed.getPSize()));
		if (removed.getPSize() == 0)
			indent().append(elementOpenClose("removed", removedAttr)).eol();
		else {
			indent().append(elementOpen("removed", removedAttr)).eol();
			raiseIndent();
			writePaths(removed);
			lowerIndent();
			indent().append(elementClose("removed")).eol();
		} // else
		lowerIndent();
	} // writePartitionDelta


	/**
	 * Writes the sorted path elements of a partition at the current indent, with no enclosing
	 * element. Uses the same source-then-target ordering as writePartitionDetails.
	 */
	private void writePaths(Partition part) {
		Vector<Path> sortedPaths = new Vector<Path>(); 
		sortedPaths.addAll(part.getPaths());
		Collections.sort(sortedPaths, new Comparator<Path>() {
			@Override
			public int compare(Path first, Path second) {
				if (!first.getSource().equals(second.getSource()))
					return first.getSource().compareTo(second.getSource());
				else return first.getTarget().compareTo(second.getTarget());
			} // compare
		} );
		for (Path p: sortedPaths) {
			String pAttr = "";
			pAttr += attr("s", p.getSource());
			pAttr += attr("t", p.getTarget());
			indent().append(elementOpenClose("path", pAttr)).eol();
		} // for
	} // writePaths
	
	
	/**
	 * The d+ and d- stack sets are written in full. The common stack set is reduced to a
	 * self-closing element carrying only its name and size.
	 */
	private void writeStacks() {
		String attr = "";
		attr = attr("name", "callStacks:d+");
		attr += attr("count", _currentModel.getStacksDnew().size() + "");
		// The count attribute is taken from the Set's size, so it always equals the number of
		// stack elements written below it.
		writeStacksDetails(attr, _currentModel.getStacksDnew());

		attr = attr("name", "callStacks:d-");
		attr += attr("count", _currentModel.getStacksDold().size() + "");
		writeStacksDetails(attr, _currentModel.getStacksDold());

		attr = attr("name", "callStacks:d");
		attr += attr("count", _currentModel.getStacksDcommon().size() + "");
		indent().append(elementOpenClose("stacks", attr)).eol();
	} // writeStacks


	/**
	 * An empty set gives one self-closing element. Otherwise each stack becomes a stack element
	 * holding one "me" element per entry. The order of stacks follows the Set's iteration order,
	 * which, unlike the paths, is not sorted here.
	 */
	private void writeStacksDetails(String attr, Set<Stack<MethodElement>> stacks) {
		if (stacks.size() == 0)
			indent().append(elementOpenClose("stacks", attr)).eol();
		else {
			indent().append(elementOpen("stacks", attr)).eol();
			raiseIndent();
			for (Stack<MethodElement> stack: stacks) {
				indent().append(elementOpen("stack")).eol();
				raiseIndent();
				// Index 0 is the bottom of the java.util.Stack, the first element pushed. Higher
				// indexes move toward the top.
				for (int i = 0; i < stack.size(); i++) {
					String attrs = attr("index", i + "");
					// Only the id of each MethodElement is recorded. A stack of three elements
					// yields indexes 0, 1 and 2, each paired with an id.
					attrs += attr("id", stack.get(i).getId());
					indent().append(elementOpenClose("me", attrs)).eol();
				}
				lowerIndent();
				indent().append(elementClose("stack")).eol();
			}
			lowerIndent();
			indent().append(elementClose("stacks")).eol();
		}
	}


	/**
	 * Writes summary figures from the current model only. It gives four category counts, three
	 * stack-set sizes and then one self-closing element per partition, carrying its name, id and
	 * count. The partitions use the same grouping and ids as writePartitions, but here no paths or
	 * deltas are written.
	 */
	private void writeOverview() {
		indent().append(elementOpenClose("category", attr("consistent", _currentModel.getConsistentCount() + ""))).eol();
		indent().append(elementOpenClose("category", attr("inconsistent", _currentModel.getInconsistentCount() + ""))).eol();
		indent().append(elementOpenClose("category", attr("unexecuted", _currentModel.getUnexecutedCount() + ""))).eol();
		indent().append(elementOpenClose("category", attr("unchanged", _currentModel.getUnchangedCount() + ""))).eol();
				
		// These three sizes repeat the counts that writeStacks puts on the stacks elements later
		// in the file.
		indent().append(elementOpenClose("stacks", attr("d+", _currentModel.getStacksDnew().size() + ""))).eol();
		indent().append(elementOpenClose("stacks", attr("d-", _currentModel.getStacksDold().size() + ""))).eol();
		indent().append(elementOpenClose("stacks", attr("d", _currentModel.getStacksDcommon().size() + ""))).eol();

		// Reused as in writePartitions: each assignment resets it, and the id and count are
		// appended with +=.
		String attr = "";
		
		indent().append("<!-- inconsistent -->").eol();
		attr = attr("name", "d+        ");
		attr += attr("id", "p4  ");
		attr += attr("count", _currentModel.getDplus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d+:cbjdk  ");
		attr += attr("id", "p4a ");
		attr += attr("count", _currentModel.getDplusCBJDK().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d+:cb     ");
		attr += attr("id", "p4b ");
		attr += attr("count", _currentModel.getDplusCB().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d+:junit  ");
		attr += attr("id", "p4c ");
		attr += attr("count", _currentModel.getDplusJunit().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d+:mock   ");
		attr += attr("id", "p4d ");
		attr += attr("count", _currentModel.getDplusMock().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();

		attr = attr("name", "d-        ");
		attr += attr("id", "p8  ");
		attr += attr("count", _currentModel.getDminus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d-:cbjdk  ");
		attr += attr("id", "p8a ");
		attr += attr("count", _currentModel.getDminusCBJDK().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d-:cb     ");
		attr += attr("id", "p8b ");
		attr += attr("count", _currentModel.getDminusCB().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d-:junit  ");
		attr += attr("id", "p8c ");
		attr += attr("count", _currentModel.getDminusJunit().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d-:mock   ");
		attr += attr("id", "p8d ");
		attr += attr("count", _currentModel.getDminusMock().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();

		attr = attr("name", "sd+       ");
		attr += attr("id", "p7  ");
		attr += attr("count", _currentModel.getSDplus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "sd-       ");
		attr += attr("id", "p11 ");
		attr += attr("count", _currentModel.getSDminus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();

		indent().append("<!-- unexecuted -->").eol();
		attr = attr("name", "s+        ");
		attr += attr("id", "p2 ");
		attr += attr("count", _currentModel.getSplus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "s-        ");
		attr += attr("id", "p1 ");
		attr += attr("count", _currentModel.getSminus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();

		indent().append("<!-- consistent -->").eol();
		attr = attr("name", "s+d+      ");
		attr += attr("id", "p6 ");
		attr += attr("count", _currentModel.getSplusDplus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "s-d-      ");
		attr += attr("id", "p9 ");
		attr += attr("count", _currentModel.getSminusDminus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		
		indent().append("<!-- unchanged -->").eol();
		attr = attr("name", "s         ");
		attr += attr("id", "p3  ");
		attr += attr("count", _currentModel.getS().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "sd        ");
		attr += attr("id", "p15 ");
		attr += attr("count", _currentModel.getSD().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d         ");
		attr += attr("id", "p12 ");
		attr += attr("count", _currentModel.getD().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d:cbjdk   ");
		attr += attr("id", "p12a");
		attr += attr("count", _currentModel.getDCBJDK().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d:cb      ");
		attr += attr("id", "p12b");
		attr += attr("count", _currentModel.getDCB().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d:junit   ");
		attr += attr("id", "p12c");
		attr += attr("count", _currentModel.getDJunit().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "d:mock     ");
		attr += attr("id", "p12d");
		attr += attr("count", _currentModel.getDMock().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		
		indent().append("<!-- unlikely -->").eol();
		attr = attr("name", "s-d+      ");
		attr += attr("id", "p5 ");
		attr += attr("count", _currentModel.getSminusDplus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "s+d-      ");
		attr += attr("id", "p10");
		attr += attr("count", _currentModel.getSplusDminus().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "s+d       ");
		attr += attr("id", "p14");
		attr += attr("count", _currentModel.getSplusD().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
		attr = attr("name", "s-d       ");
		attr += attr("id", "p13");
		attr += attr("count", _currentModel.getSminusD().getPSize() + "");
		indent().append(elementOpenClose("partition", attr)).eol();
	} // writeOverview


	/**
	 * The XML declaration uses append without indent so that it starts at column zero. The root
	 * element then gets a creation timestamp from Date.toString and the two static and two dynamic
	 * input paths from the provider. The root is left open and is closed by appendFooter.
	 */
	private void appendHeader() {
		append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").eol();
		String attrs =  attr("created", new Date() + "");
		attrs += attr("vs1", _provider.getStaticAPath());
		attrs += attr("vs2", _provider.getStaticBPath());
		attrs += attr("vd1", _provider.getDynamicAPath());
		attrs += attr("vd2", _provider.getDynamicBPath());
		indent().append(elementOpen("computedPartitions", attrs)).eol();
	} // appendHeader

	
	/**
	 * Named after the runtime class, so a subclass instance would log under the subclass name.
	 */
	Logger _log = Logger.getLogger(getClass());
	private String _fName;
	private DataProvider _provider;
	/**
	 * _lastModel is optional and only enables the delta output; _currentModel supplies every
	 * count, partition and stack set.
	 */
	private PartitionModel _lastModel, _currentModel;

} // class PartitionXMLWriter
