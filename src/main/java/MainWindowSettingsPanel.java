/*
 * Edits main window settings in a Swing panel: the window size, whether users may change the chat
 * background color, and optional wallpaper and icons images chosen by file. The fields hold all
 * the state, and setters and getters move strings in and out of them. validateSettings checks the
 * current values before they are used. Browse accepts an image only when ComponentImageLoader gets
 * an image from it, and Reset clears a path to the empty string, which means no image.
 * resetToDefaults runs at the end of the constructor, so a new panel starts at 600 by 400 with no
 * images and color changes allowed.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class MainWindowSettingsPanel extends JPanel implements ActionListener {

	JTextField wallpaperField;
	JTextField iconsField;
	JTextField widthField;
	JTextField heightField;
	JComboBox chatColorCombo;
	JButton wallpaperBrowseButton;
    JButton iconsBrowseButton;
	JButton wallpaperResetButton;
    JButton iconsResetButton;
	JFrame parentFrame;

	MainWindowSettingsPanel(JFrame parentFrame){

		this.parentFrame = parentFrame;

		setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		// Five grid rows hold the four groups added below, so the last row stays empty.
		mainPanel.setLayout(new GridLayout(5,1));

		JPanel partPanel = new JPanel();
		partPanel.setLayout(new FlowLayout(FlowLayout.LEFT));	
		widthField = new JTextField(3);
		heightField = new JTextField(3);
		partPanel.add(new JLabel("Width"));
		partPanel.add(widthField);
		partPanel.add(new JLabel("Height"));
		partPanel.add(heightField);	
        
		TitledBorder partBorder = new TitledBorder(new EtchedBorder());
		partBorder.setTitle("Main window dimensions");
		partPanel.setBorder(partBorder);
		mainPanel.add(partPanel);	

		partPanel = new JPanel();
		partPanel.setLayout(new FlowLayout(FlowLayout.LEFT));	
		chatColorCombo = new JComboBox();
		chatColorCombo.addItem("Allow users to change chat background color");
		chatColorCombo.addItem("Don't allow users to change chat background color");
		partPanel.add(chatColorCombo);
        
		partBorder = new TitledBorder(new EtchedBorder());
		partBorder.setTitle("Chat window background color");
		partPanel.setBorder(partBorder);
		mainPanel.add(partPanel);
		
		partPanel = new JPanel();
		partPanel.setLayout(new FlowLayout(FlowLayout.LEFT));	
		wallpaperField = new JTextField(16);
		// Read-only, so a wallpaper path can only come from Browse, Reset or setWallpaper.
		wallpaperField.setEditable(false);
		wallpaperBrowseButton = new JButton("Browse");
		wallpaperBrowseButton.addActionListener(this);
		wallpaperResetButton = new JButton("Reset");
		wallpaperResetButton.addActionListener(this);
		partPanel.add(new JLabel("Chat window wallpaper: "));
		partPanel.add(wallpaperField);
		partPanel.add(wallpaperBrowseButton);
		partPanel.add(wallpaperResetButton);
        
		partBorder = new TitledBorder(new EtchedBorder());
		partBorder.setTitle("Wallpaper");
		partPanel.setBorder(partBorder);
		mainPanel.add(partPanel);
        
        partPanel = new JPanel();
        partPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        iconsField = new JTextField(24);
        iconsField.setEditable(false);
        iconsBrowseButton = new JButton("Browse");
        iconsBrowseButton.addActionListener(this);
        iconsResetButton = new JButton("Reset");
        iconsResetButton.addActionListener(this);
        partPanel.add(new JLabel("Icons file: "));
        partPanel.add(iconsField);
        partPanel.add(iconsBrowseButton);
        partPanel.add(iconsResetButton);
        partBorder = new TitledBorder(new EtchedBorder());
        partBorder.setTitle("Icons");
        partPanel.setBorder(partBorder);
        mainPanel.add(partPanel);

		JScrollPane scrollPane = new JScrollPane(mainPanel);
		JLabel mainLabel = new JLabel("Main window settings");
		mainLabel.setFont(new Font("Helvetica", Font.PLAIN, 16));		
		add("North", mainLabel);
		add("Center", scrollPane);

		resetToDefaults();
	}
    
    public void actionPerformed(ActionEvent e){
        if(e.getSource() == wallpaperBrowseButton){
            JFileChooser fileDialog = new JFileChooser();
            ExtensionFileFilter temporaryFilter = new ExtensionFileFilter();
            temporaryFilter.addExtension("jpg");
            temporaryFilter.addExtension("gif");
            temporaryFilter.setDescription("JPG & GIF Images");
            fileDialog.setFileFilter(temporaryFilter);
            fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int returnVal = fileDialog.showDialog(this, "Select wallpaper");
            if(returnVal == JFileChooser.APPROVE_OPTION){
                // The image is loaded here only to check it. A null image leaves the old path in
                // place and shows a message.
                if(new ComponentImageLoader(this, fileDialog.getSelectedFile().getAbsolutePath()).getImage() == null){
                    JOptionPane.showMessageDialog(parentFrame, "Bad or missing wallpaper image.");
                }
                else{
                    wallpaperField.setText(fileDialog.getSelectedFile().getAbsolutePath());
                }
            }   
        }
        else if(e.getSource() == iconsBrowseButton){
            JFileChooser fileDialog = new JFileChooser();
            ExtensionFileFilter temporaryFilter = new ExtensionFileFilter();
            temporaryFilter.addExtension("jpg");
            temporaryFilter.addExtension("gif");
            temporaryFilter.setDescription("JPG & GIF Images");
            fileDialog.setFileFilter(temporaryFilter);
            fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int returnVal = fileDialog.showDialog(this, "Select icons image");
            if(returnVal == JFileChooser.APPROVE_OPTION){
                // Same check as for the wallpaper; the size rules for the icons image are applied
                // only in validateSettings.
                if(new ComponentImageLoader(this, fileDialog.getSelectedFile().getAbsolutePath()).getImage() == null){
                    JOptionPane.showMessageDialog(parentFrame, "Bad or missing icons image.");
                }
                else{
                    iconsField.setText(fileDialog.getSelectedFile().getAbsolutePath());
                }
            }
        }
        else if(e.getSource() == wallpaperResetButton){
            wallpaperField.setText("");
        }
        else if(e.getSource() == iconsResetButton){
            iconsField.setText("");
        }
    }
    
    public void setChatBackgroundOption(String option){
        // Only the exact string YES selects index 0; any other value, including yes, selects index
        // 1. A null option throws NullPointerException from equals.
        if(option.equals("YES")){
            chatColorCombo.setSelectedIndex(0);
        }
        else{
            chatColorCombo.setSelectedIndex(1);
        }
    }
    
    public String getChatBackgroundOption(){
        // Maps the combo back to the stored form, with index 0 as YES and index 1 as NO, so this
        // round-trips with setChatBackgroundOption.
        return(chatColorCombo.getSelectedIndex() == 0 ? "YES": "NO");
    }
    
    public void setWallpaper(String path){
        wallpaperField.setText(path);
    }
    
    public String getWallpaperFileName(){
        if(wallpaperField.getText().equals("")){
            return("");
        }
        // Returns the last name part, for example bg.jpg for /images/bg.jpg. The empty check above
        // keeps an empty path as the empty string.
        return(new File(wallpaperField.getText()).getName());
    }
    
    public String getWallpaperPath(){
        return(wallpaperField.getText());
    }
    
    public void setIconsPath(String path){
        iconsField.setText(path);
    }
    
    public String getIconsFileName(){
        if(iconsField.getText().equals("")){
            return("");
        }
        return(new File(iconsField.getText()).getName());
    }
    
    public String getIconsPath(){
        return(iconsField.getText());
    }
    
    public void setWidthSetting(String v){
        widthField.setText(v);
    }
    
    public String getWidthSetting(){
        return(widthField.getText());
    }
    
    public void setHeightSetting(String v){
        heightField.setText(v);
    }
    
    public String getHeightSetting(){
        return(heightField.getText());
    }
    
    /**
     * Checks width, height, wallpaper and icons in that order and stops at the first failure with
     * a message for the user. Returning normally means every check passed.
     */
    public void validateSettings() throws java.lang.Exception{
        int width;
        try{
            width = Integer.parseInt(widthField.getText());
        }
        catch(Exception ex){
            throw(new Exception("Invalid width in the main window settings panel: " +  widthField.getText() + "."));
        }
        // The bounds are inclusive: 600 and 800 pass, while 599 or 801 fail. A blank or
        // non-numeric field fails earlier in parseInt with the invalid width message.
        if(width > 800 || width < 600){
            throw(new Exception("Main window width should be between 600 and 800 pixels: " + widthField.getText() + "."));
        }
        int height;
        try{
            height = Integer.parseInt(heightField.getText());
        }
        catch(Exception ex){
            throw(new Exception("Invalid height in the main window settings panel: " + heightField.getText() + "."));
        }
        // Same rule for height, 400 to 600 inclusive, so the default of 600 by 400 passes both
        // checks.
        if(height > 600 || height < 400){
            throw(new Exception("Main window height should be between 400 ed 600 pixels: " + heightField.getText() + "."));
        }
        // An empty wallpaper path means no wallpaper and is not checked.
        if(!wallpaperField.getText().equals("")){
            if(new ComponentImageLoader(this, wallpaperField.getText()).getImage() == null){
                throw(new Exception("Bad or missing wallpapaer image."));
            }
        }
        if(!iconsField.getText().equals("")){
            try{
                Image iconsImage = new ComponentImageLoader(this, iconsField.getText()).getImage();
                if(iconsImage == null){
                    throw(new Exception("Bad or missing icons file."));
                }
                // Example: a 200 by 20 image passes, a 210 by 20 image fails this width test, and
                // a 200 by 24 image fails the height test below.
                if(iconsImage.getWidth(null) % 20 != 0){
                    throw(new Exception("Icons file width (in pixel) should be multiple of 20."));
                }
                if(iconsImage.getHeight(null) != 20){
                    System.out.println(iconsImage.getHeight(null));
                    throw(new Exception("Icons file height (in pixel) should be 20."));
                }
            }
            catch(Exception e){
                // Every failure inside the try, including the ones thrown just above, is rethrown
                // with this prefix, giving for example: Bad or missing icons file: Icons file
                // height (in pixel) should be 20.
                throw(new Exception("Bad or missing icons file: " + e.getMessage()));
            }
        }
    }
    
    public void resetToDefaults(){
        // The defaults sit at the lowest allowed width and height, so a fresh panel passes
        // validateSettings.
        widthField.setText("600");
        heightField.setText("400");
        wallpaperField.setText("");
        iconsField.setText("");
        chatColorCombo.setSelectedIndex(0);
    }
}
