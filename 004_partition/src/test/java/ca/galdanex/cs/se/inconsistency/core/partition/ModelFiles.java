package ca.galdanex.cs.se.inconsistency.core.partition;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes model files for the tests.
 */
public class ModelFiles {

	/**
	 * Writes a model to a new file in dir and gives its name. Each line is a path, "source target",
	 * or a stack, "stack bottom ... top", whose elements are written top first so that their
	 * indexes must place them.
	 */
	public static String write(File dir, String... lines) throws IOException {
		StringBuilder xml = new StringBuilder("<model>\n");
		for (String line : lines) {
			String[] ids = line.split(" ");
			if (ids[0].equals("stack")) {
				xml.append("<stack>");
				for (int i = ids.length - 1; i > 0; i--)
					xml.append("<me index=\"" + (i - 1) + "\" id=\"" + ids[i] + "\"/>");
				xml.append("</stack>\n");
			} else {
				xml.append("<path s=\"" + ids[0] + "\" t=\"" + ids[1] + "\"/>\n");
			}
		}
		File file = File.createTempFile("model", ".xml", dir);
		Files.write(file.toPath(), xml.append("</model>\n").toString().getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * A generator over the four model files static A, static B, dynamic A and dynamic B.
	 */
	public static PartitionGenerator generator(String... files) {
		return new PartitionGenerator(new DataProvider(files[0], files[1], files[2], files[3], "A", "B"));
	}
}
