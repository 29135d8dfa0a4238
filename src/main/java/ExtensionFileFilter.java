import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for extensions.
 * An example of filtering GIF and JPG files:
 *
 * <p><code><pre>
 * JFileChooser fc = new JFileChooser();
 * ExtensionFileFilter filter = new ExtensionFileFilter();
 * filter.addExtension("jpg");
 * filter.addExtension("gif");
 * filter.setDescription("JPG & GIF files");
 * fc.setFileFilter(filter);
 * </pre></code></p>
 *
 */
public class ExtensionFileFilter extends FileFilter {


    /**
     * Filter for file choosers that accepts directories and files whose extension is in the set.
     */
    private static String unknownTypeDescription = "Type Unknown";
    private static String hiddenFileDescription  = "Hidden File";
    /**
     * Keys are lower-cased extensions without the dot; the value is this filter, and only key
     * presence is checked.
     */
    private Hashtable extensions    = null;
    private String description      = null;
    /**
     * Cached getDescription result; every setter resets it to null so it is rebuilt on the next
     * call.
     */
    private String fullDescription  = null;
    private boolean extensionListInDescription = true;

    /**
     * Creates an empty extension filter.
     */
    public ExtensionFileFilter() {
        this.extensions = new Hashtable();
    }

    /**
     * Creates an extension filter for files ending with
     * the given extension string.
     *
     * @param extension a file extension.
     *
     * @see #addExtension
     *
     */
    public ExtensionFileFilter(String extension) {
        this(extension, null);
    }

    /**
     * Creates an extension filter with the specified description for
     * files ending with th given extension string.
     *
     * @param extension a file extension.
     * @param description the description of the extension.
     *
     * @see #addExtension
     *
     */
    public ExtensionFileFilter(String extension, String description) {
        this();

        // A null extension or description is skipped, so the filter can end up empty.
        if (extension != null) addExtension(extension);
        if (description != null) setDescription(description);

    }

    /**
     * Constructs an extension filter for files ending with
     * the given extension strings.
     *
     * @param extensions an array of file extensions.
     *
     * @see #addExtension
     *
     */
    public ExtensionFileFilter(String[] extensions) {
        this(extensions, null);
    }

    /**
     * Constructs an extension filter with the specified description for
     * for files ending with the given extension strings.
     *
     * @param extensions an array of file extensions.
     * @param description the description of the extension.
     *
     * @see #addExtension
     *
     */
    public ExtensionFileFilter(String[] extensions, String description) {
        this();
        // The array must not be null, and a null element throws in addExtension when it is
        // lower-cased.
        for (int i = 0; i < extensions.length; i++) {
            addExtension(extensions[i]);
        }

        if (description != null) setDescription(description);

    }

    /**
     * Returns true if the specified file is a directory or ends with one
     * of the extensions accepted by this filter.
     */
    public boolean accept(File f) {
        if(f != null) {
            // Directories are always accepted so the user can move through folders in the chooser.
            if(f.isDirectory()) {
                return true;
            }

            // Matching is case-insensitive because both sides are lower-cased, e.g. "Photo.JPG"
            // yields "jpg".
            if ((getExtension(f) != null) &&
                (extensions.get(getExtension(f)) != null))
                return true;
        }

        return false;
    }

    /**
     * Returns the lower-cased extension portion of the file's name,
     * or null if it has none.
     */
    public String getExtension(File f) {
        if(f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // i>0 gives ".profile" no extension; the upper bound gives "file." none. "a.tar.gz"
            // yields only "gz".
            if((i>0) && (i<filename.length()-1))
                return filename.substring(i+1).toLowerCase();
        };
        return null;
    }

    /**
     * Adds a filetype "dot" extension to filter against.
     *
     * For example: the following code will create a filter that filters
     * out all files except those that end in ".jpg" and ".tif":
     *
     *   ExtensionFileFilter filter = new ExtensionFileFilter();
     *   filter.addExtension("jpg");
     *   filter.addExtension("tif");
     *
     * @see #getExtension
     * @see #setExtensionListInDescription
     * @see #isExtensionListInDescription
     */
    public void addExtension(String extension) {
        // Every constructor already creates the table; this only guards a null one.
        if(extensions == null) {
            extensions = new Hashtable(5);
        }
        extensions.put(extension.toLowerCase(), this);
        fullDescription = null;
    }


    /**
     * Returns the human readable description of this filter, followed
     * by the extension list unless that list is turned off.
     *
     * @see #setDescription
     * @see #setExtensionListInDescription
     * @see #isExtensionListInDescription
     */
    public String getDescription() {
        if(fullDescription == null) {
            // Without a description the extension list is always shown. The list follows Hashtable
            // key order, not the order extensions were added.
            if(description == null || isExtensionListInDescription()) {
                fullDescription = description==null ? "(" : description + " (";
                // build the description from the extension list
                Enumeration extensionsEnum = extensions.keys();
                if(extensionsEnum.hasMoreElements()) {
                    fullDescription += "." + extensionsEnum.nextElement();
                    while(extensionsEnum.hasMoreElements()) {
                        fullDescription += ", " + extensionsEnum.nextElement();
                    }
                }
                fullDescription += ")";
            } else {
                fullDescription = description;
            }
        }
        return fullDescription;
    }

    /**
     * Sets the human readable description of this filter. For
     * example: filter.setDescription("Gif and JPG Images");
     *
     * @see #setDescription
     * @see #setExtensionListInDescription
     * @see #isExtensionListInDescription
     */
    public void setDescription(String description) {
        this.description = description;
        // Clearing the cache makes the next getDescription rebuild from the new text.
        fullDescription = null;
    }


    /**
     * Determines whether the extension list (.jpg, .gif, etc) should
     * show up in the human readable description.
     * 
     * Only relevent if a description was provided in the constructor
     * or using setDescription();
     * 
     * @see getDescription
     * @see setDescription
     * @see isExtensionListInDescription
     */
    public void setExtensionListInDescription(boolean b) {
        extensionListInDescription = b;
        // The cached text depends on this flag, so it is dropped here.
        fullDescription = null;
    }

    /**
     * Returns whether the extension list (.jpg, .gif, etc) should
     * show up in the human readable description.
     *
     * Only relevent if a description was provided in the constructor
     * or using setDescription();
     *
     * @see getDescription
     * @see setDescription
     * @see setExtensionListInDescription
     */
    public boolean isExtensionListInDescription() {
        return extensionListInDescription;
    }


}
