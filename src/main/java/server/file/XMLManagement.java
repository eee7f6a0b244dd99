package server.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The XML tables behind the server.data classes. A file holds one root element with one child
 * element per row (named by tagName); each row holds one element per column. Row data is passed
 * as pairs {column tag, value}.
 */
public class XMLManagement {
	private Logger log = null;

	public XMLManagement() {
		log = LogManager.getLogger(getClass().getName());
	}

	/**
	 * Reads every row as one Object[] of column texts in tagElement order ("" for a missing
	 * column). A missing file is created first, filled with DataDefault's rows for its name.
	 * Returns null when the table has no rows or cannot be read.
	 */
	public Object[][] ReadXMLDocument(String xmlFileName, String tagName, String[] tagElement) {
		try {
			if (!new File(xmlFileName).exists()) {
				Document doc = newDocument(tagName);
				// DataDefault picks by file name; the name follows the last '\\' of the Windows-style path too
				Vector<?> defaults = DataDefault.getDataDefault(xmlFileName.substring(xmlFileName.lastIndexOf('\\') + 1), tagElement);
				// lastIndexOf gives -1 when there is no '\\', so the whole path is passed; null
				// defaults leave the new table empty.
				if (defaults != null) {
					for (Object row : defaults) {
						// Each default row must be pairs {column tag, value}.
						appendRow(doc, tagName, (Object[][]) row);
					}
				}
				// Saved even without defaults, so the read below finds a root and returns null for
				// no rows.
				save(doc, xmlFileName);
			}
			List<Element> rows = getRows(load(xmlFileName), tagName);
			if (rows.isEmpty()) {
				return null;
			}
			Object[][] result = new Object[rows.size()][tagElement.length];
			for (int i = 0; i < rows.size(); i++) {
				for (int j = 0; j < tagElement.length; j++) {
					Element cell = getCell(rows.get(i), tagElement[j]);
					// Cells are found by tag, so their order inside a row does not matter.
					result[i][j] = cell == null ? "" : cell.getTextContent();
				}
			}
			return result;
		} catch (Exception e) {
			log.error("Read " + xmlFileName + " : " + e.getMessage());
			// To the caller a read error and an empty table look the same: both give null.
			return null;
		}
	}

	/** Appends one row; the file is created when missing. */
	public boolean AddXMLDocument(String xmlFileName, String tagName, Object[][] data) throws Exception {
		// A new document gets the root tagName + "_list".
		Document doc = new File(xmlFileName).exists() ? load(xmlFileName) : newDocument(tagName);
		appendRow(doc, tagName, data);
		save(doc, xmlFileName);
		return true;
	}

	/** Sets the given columns of the first row whose keyTag equals key; 1 when updated, 0 when no row matches (or no file yet). */
	public int UpdateXMLDocument(String xmlFileName, String tagName, String keyTag, String key, Object[][] data) throws Exception {
		if (!new File(xmlFileName).exists()) return 0;
		Document doc = load(xmlFileName);
		for (Element row : getRows(doc, tagName)) {
			if (matches(row, keyTag, key)) {
				setCells(doc, row, data);
				save(doc, xmlFileName);
				return 1;
			}
		}
		return 0;
	}

	/** Removes every row whose keyTag equals key; true when one was removed. */
	public boolean RemoveXMLDocument(String xmlFileName, String tagName, String keyTag, String key) throws Exception {
		// Unlike the two updates above, a missing file throws here.
		Document doc = load(xmlFileName);
		boolean result = false;
		for (Element row : getRows(doc, tagName)) {
			if (matches(row, keyTag, key)) {
				// getRows returns its own list, so removing rows from the DOM does not skip any.
				row.getParentNode().removeChild(row);
				result = true;
			}
		}
		if (result) {
			save(doc, xmlFileName);
		}
		return result;
	}

	/**
	 * Each entry is one event row: pair 0 is the key {code tag, code}, the rest are the columns to
	 * set. Returns 1 when at least one row was updated, else 0.
	 */
	public int UpdateEventActionToDefault(String xmlFileName, String tagName, Vector<Object[][]> data) throws Exception {
		Document doc = load(xmlFileName);
		List<Element> rows = getRows(doc, tagName);
		int result = 0;
		for (Object[][] values : data) {
			for (Element row : rows) {
				// Keys are compared as text, so a numeric code matches its string form.
				if (matches(row, (String) values[0][0], String.valueOf(values[0][1]))) {
					// setCells also writes pair 0, so the key column is rewritten from the given
					// code.
					setCells(doc, row, values);
					result = 1;
				}
			}
		}
		if (result == 1) {
			save(doc, xmlFileName);
		}
		return result;
	}

	/** Sets the given columns on every row whose keyTag equals key (a location shared by many TAFF); 1 when done. */
	public int UpdateLocationIDToTAFF(String xmlFileName, String tagName, String keyTag, String key, Object[][] data) throws Exception {
		Document doc = load(xmlFileName);
		for (Element row : getRows(doc, tagName)) {
			if (matches(row, keyTag, key)) {
				setCells(doc, row, data);
			}
		}
		// Saved and 1 returned even when no row matched.
		save(doc, xmlFileName);
		return 1;
	}

	private Document newDocument(String tagName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// Example: tagName "user" gives <user_list> holding <user> rows.
		doc.appendChild(doc.createElement(tagName + "_list"));
		return doc;
	}

	/** Drops the indentation between rows and between columns, so saving does not pile it up. */
	private Document load(String xmlFileName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlFileName));
		Element root = doc.getDocumentElement();
		// Only blank text directly under the root and under each row is dropped; cell texts are
		// not touched.
		removeBlankText(root);
		NodeList rows = root.getChildNodes();
		for (int i = 0; i < rows.getLength(); i++) {
			removeBlankText(rows.item(i));
		}
		return doc;
	}

	private void removeBlankText(Node parent) {
		NodeList nodes = parent.getChildNodes();
		// Walks backwards because removing a child shifts the live NodeList.
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().trim().isEmpty()) {
				parent.removeChild(n);
			}
		}
	}

	private void save(Document doc, String xmlFileName) throws Exception {
		Transformer tf = TransformerFactory.newInstance().newTransformer();
		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// Indentation is added on every save, which is why load strips the blank text first.
		tf.setOutputProperty(OutputKeys.INDENT, "yes");
		tf.transform(new DOMSource(doc), new StreamResult(new File(xmlFileName)));
	}

	private List<Element> getRows(Document doc, String tagName) {
		List<Element> rows = new ArrayList<Element>();
		NodeList nodes = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tagName)) {
				rows.add((Element) n);
			}
		}
		return rows;
	}

	private Element getCell(Element row, String tag) {
		NodeList nodes = row.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) {
				return (Element) n;
			}
		}
		return null;
	}

	/** Keys are compared without surrounding spaces. */
	private boolean matches(Element row, String keyTag, String key) {
		Element cell = getCell(row, keyTag);
		// A null key or a row without the key column never matches.
		return cell != null && key != null && cell.getTextContent().trim().equals(key.trim());
	}

	private void appendRow(Document doc, String tagName, Object[][] data) {
		Element row = doc.createElement(tagName);
		// Rows always go directly under the root, where getRows looks for them.
		doc.getDocumentElement().appendChild(row);
		setCells(doc, row, data);
	}

	private void setCells(Document doc, Element row, Object[][] data) {
		for (Object[] pair : data) {
			String tag = (String) pair[0];
			Element cell = getCell(row, tag);
			if (cell == null) {
				cell = doc.createElement(tag);
				row.appendChild(cell);
			}
			// A null value is stored as empty text.
			cell.setTextContent(pair[1] == null ? "" : pair[1].toString());
		}
	}
}
