/*
 * Builds the Swing configuration tool for a chat applet: a settings tree on the left switches the
 * visible card of a CardLayout, and each card is a panel holding one group of values.
 * loadConfiguration reads a tag-per-line file into those panels, saveConfiguration writes them
 * back in the same tag and value layout, and writeHtml turns the same panel values into an APPLET
 * page with PARAM tags. The menu handler in actionPerformed drives all of these through file
 * choosers and confirmation dialogs, and keeps the open file in currentFile. Preview copies the
 * applet directory into ./preview, writes a test page that points at localhost and the random
 * port, and opens it with the system start command.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Acts as both the menu action listener and its own window listener, so every menu item and the
 * close button route into methods of this class.
 */
class TChatConfigurator extends JFrame implements  ActionListener,WindowListener{

	//Server preview thread
	ServerPreviewThread server;

	//currently opened file
	File currentFile = null;

	//panel showing settings
	CardLayout cl;
	/**
	 * Holds one card per settings panel; the string key given when each card is added is the name
	 * that showPanel and resetSettings pass to the CardLayout.
	 */
	JPanel      cards;

	//tree panel settings
	SettingsTreePanel settingsTree;

	//empty panel used as spare
	ImagePanel spareSettings;

	//applet background panel
	ColorChooserPanel appletBackground;

	//chat background panel
	ColorChooserPanel messageAreaBackground;

	//user messages color panel
	ColorChooserPanel userMessagesColor;

	//system messages color panel
	ColorChooserPanel systemMessagesColor;

	//control panel panel backgound
	ColorChooserPanel controlPanelBackground;

	//control panel panel foregound
	ColorChooserPanel controlPanelForeground;

	//control panel panel UserPanelBackground
	ColorChooserPanel userLabelBackground;

	//control panel panel UserPanelforeground
	ColorChooserPanel userLabelForeground;

	//control panel panel UserList background
	ColorChooserPanel userListBackground;

	//private window background
	ColorChooserPanel privateWindowBackground;

	//PrivateWindow foreground
	ColorChooserPanel privateWindowForeground;

	//rooms panel background
	ColorChooserPanel roomsListBackground;

	//roomspanel foreground
	ColorChooserPanel roomsListForeground;

	//panel used for room selection
	RoomPanel roomsSettings;

	//banner settings
	BannerPanel bannerSettings;

	//audio effects
	AudioEffectsPanel audioEffects;

	//About dialog
	AboutDialog aboutWindow;

	//welcomeMessage
	MessagePanel incomingMessage,welcomeMessage;

	//applet settings panel
	AppletSettingsPanel appletSettings;

	//Main window  settings panel
	MainWindowSettingsPanel mainWindowSettings;

	//menus
	JMenuItem loadItem,saveItem,saveAsItem,exitItem,exportHtmlItem,previewItem,unusedMenuItem,
		manualItem,aboutItem,newItem,exportWholeItem;

	/**
	 * Read-only log area shown at the bottom of the frame; it is handed, together with its scroll
	 * pane, to the preview server object.
	 */
	JTextArea outputArea;


	/**
	 * Compared in the constructor: the Audio effects card is added only when this equals "HOUSE",
	 * which it does as declared.
	 */
	final static String EDITION = "HOUSE";


	/**
	 * Static and empty until the constructor fills it with a number from 2000 to 6999; writeHtml
	 * puts it in the PORT parameter of preview pages only.
	 */
	static String port= "";

	/**
	 * Order matters here: the panels must exist before loadConfiguration fills them, and the log
	 * area and server are created only after a successful default load, because a failed load
	 * returns early.
	 */
	TChatConfigurator(){
		super("TChat configuration tool [New Configuration]");
		// With the default close operation disabled, the close button does nothing on its own;
		// windowClosing below decides whether the program exits.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		newItem = new JMenuItem("New Configuration");
		loadItem = new JMenuItem("Load Configuration");
		saveItem = new JMenuItem("Save Configuration");
		saveAsItem = new JMenuItem("Save Configuration as");
		exitItem  = new JMenuItem("Exit");


		newItem .addActionListener(this);
		loadItem.addActionListener(this);
		saveItem.addActionListener(this);
		saveAsItem.addActionListener(this);
		exitItem .addActionListener(this);

		exportHtmlItem = new JMenuItem("Export html code only");
		exportWholeItem = new JMenuItem("Export the whole configuration");

		previewItem = new JMenuItem("Show Preview");

		manualItem = new JMenuItem("TChat Manual");
		aboutItem = new JMenuItem("About");

		exportHtmlItem.addActionListener(this);
		exportWholeItem.addActionListener(this);
		previewItem.addActionListener(this);
		manualItem.addActionListener(this);
		aboutItem .addActionListener(this);



		JMenuBar menu = new JMenuBar();
		JMenu jmFile = new JMenu("File");
		jmFile.add(newItem);
		jmFile.add(loadItem);
		jmFile.add(saveItem);
		jmFile.add(saveAsItem);
		jmFile.addSeparator();
		jmFile.add(exitItem);

		JMenu jmTools = new JMenu("Tools");
		jmTools.add(previewItem);
		jmTools.addSeparator();
		jmTools.add(exportHtmlItem);
		jmTools.add(exportWholeItem);

		JMenu jmHelp = new JMenu("Help");
		jmHelp.add(manualItem);
		jmHelp.add(aboutItem);


		menu.add(jmFile);
		menu.add(jmTools);
		menu.add(jmHelp);


		setJMenuBar(menu);




		//-----------INTERFACE SETTINGS------------
		this.getContentPane().setLayout(new BorderLayout());
		// The tree receives this frame so it can switch cards; it must be built before
		// resetSettings, which asks it to select its default entry.
		settingsTree = new SettingsTreePanel(this);
		cards = new JPanel();
		cl = new CardLayout();
		cards.setLayout(cl);

		//creates various panels
		appletBackground = new ColorChooserPanel("Applet background");
		messageAreaBackground = new ColorChooserPanel("Message area background");
		userMessagesColor = new ColorChooserPanel("User messages color");
		systemMessagesColor = new ColorChooserPanel("System messages color");
		controlPanelBackground = new ColorChooserPanel("Control panel background");
		controlPanelForeground = new ColorChooserPanel("Control panel text color");
		userLabelBackground= new ColorChooserPanel("User label background");
		userLabelForeground= new ColorChooserPanel("User label foreground");
		userListBackground= new ColorChooserPanel("User list background");
		privateWindowBackground= new ColorChooserPanel("Private window (and blackboard) background");
		privateWindowForeground= new ColorChooserPanel("Private window (and blackboard) foreground");
		roomsListBackground= new ColorChooserPanel("Rooms list background");
		roomsListForeground= new ColorChooserPanel("Rooms list foreground");
		roomsSettings = new RoomPanel();
		bannerSettings = new BannerPanel(this);
		audioEffects = new AudioEffectsPanel();
		welcomeMessage = new MessagePanel("Chat welcome message");
		incomingMessage = new MessagePanel("New user logged message (shown after user name)");
		appletSettings = new AppletSettingsPanel();
		mainWindowSettings = new MainWindowSettingsPanel(this);

		//add panels to card panel
		cards.add(appletSettings        ,"Applet Settings");
		// Each key here is the CardLayout lookup name, and a panel's title and its key may differ
		// ("User list background" versus "Users list background"), so showPanel callers must use
		// the key.
		cards.add(appletBackground      ,"Applet background");
		cards.add(messageAreaBackground ,"Message area background");
		cards.add(userMessagesColor     ,"User messages color");
		cards.add(systemMessagesColor   ,"System messages color");
		cards.add(controlPanelBackground,"Control panel background");
		cards.add(controlPanelForeground,"Control panel text color");
		cards.add(userLabelBackground   ,"User label background");
		cards.add(userLabelForeground   ,"User label foreground");
		cards.add(userListBackground    ,"Users list background");
		cards.add(privateWindowBackground ,"Private windows background");
		cards.add(privateWindowForeground ,"Private windows foreground");
		cards.add(roomsListBackground ,"Rooms list background");
		cards.add(roomsListForeground ,"Rooms list foreground");
		cards.add(roomsSettings  ,"Rooms");
		cards.add(bannerSettings ,"Banner");
		// When this test fails the audio panel is still built and still used by writeHtml and
		// saveConfiguration; it just has no card.
		if(EDITION.equals("HOUSE")) cards.add(audioEffects ,"Audio effects");
		cards.add(mainWindowSettings ,"Main window settings");
		cards.add(incomingMessage ,"New user message");
		cards.add(welcomeMessage  ,"Welcome message");


		// Starts on the applet settings card; resetSettings shows the same card again after every
		// load.
		cl.show(cards,"Applet Settings");

		//create spliter
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				settingsTree, cards);
		// Continuous layout repaints both sides while the divider is dragged, not only when it is
		// released.
		splitPane.setContinuousLayout(true);
		this.getContentPane().add("Center",splitPane);
		//--------/INTERFACE SETTINGS----------

		//--TRY TO SET FRAME ICON---
		Image i = loadImage("/gfx/ico.gif");
		// loadImage returns null for a missing or unreadable resource, and in that case the frame
		// keeps its default icon.
		if(i!= null) setIconImage(i);
		//---------------------------
		this.addWindowListener(this);

		//create an about dialog
		aboutWindow = new AboutDialog(this);

		//----LOADS DEFAULT SETTINGS-----
		try{
			// The path is relative to the working directory, so the tool must be started from the
			// directory that holds standard.3tc.
			loadConfiguration(new File("./standard.3tc"));
		}catch(Exception e){
			JOptionPane.showMessageDialog(this, "Error while loading default configuration:"+e.getMessage());
			// Returning here skips everything below: the frame is never sized or shown, and the
			// log area and preview server are not created.
			return;
		}
		//---/LOADS DEFAULT SETTINGS-----

		//generate a port in the range 2000-6999
		// nextInt() % 5000 lies in -4999..4999, and abs folds it to 0..4999. For example, -123457
		// % 5000 = -2457, abs gives 2457, and the port is 4457.
		port = "" + (2000 + (Math.abs(new Random().nextInt() % 5000)));

		//server output text area
		this.outputArea = new JTextArea(6,100);
		// Only the preview server writes here, so the user cannot edit the log.
		outputArea.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(outputArea);

		// Created once per frame; windowClosing and the Exit item call stopProcess on it before
		// exiting.
		this.server = new ServerPreviewThread(this,outputArea,scrollPane);

		TitledBorder titledBorder = new TitledBorder(new EtchedBorder());
		titledBorder.setTitle("Test server output:");
		scrollPane.setBorder(titledBorder);

		// "South" places the log under the split pane, which fills the rest of the frame as
		// "Center".
		this.getContentPane().add("South",scrollPane);

		// Size is set before the centering below because that step reads getSize; on a 1280x1024
		// screen the frame lands at (240, 212).
		setSize(800,600);

		//center position
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width / 2) - (this.getSize().width / 2),
				(Toolkit.getDefaultToolkit().getScreenSize().height / 2) - (this.getSize().height / 2));

		//show window
		this.setVisible(true);

		//check if applet dir exists
		if(!(new File("../applet").exists())){
			// The check runs after the frame is visible, so the warning appears over the shown
			// window and the program ends once it is dismissed; preview and export both copy from
			// this ../applet path.
			JOptionPane.showMessageDialog(this,"WARNING: Corrupted installation, applet directory not found. Please reinstall the system.");
			System.exit(0);
		}
		//start the checker
		ActivationChecker x = new ActivationChecker();
		// Started only after the applet directory check has passed.
		x.start();
		JOptionPane.showMessageDialog(this,"Plase be sure that Sun java plugin is installed on your browser, otherwise preview function may not run properly.");

	}

	public void windowOpened    (WindowEvent e){}
	public void windowClosed    (WindowEvent e){}
	public void windowIconified (WindowEvent e){}
	public void windowDeiconified(WindowEvent e){}
	public void windowActivated (WindowEvent e){}
	public void windowDeactivated(WindowEvent e){}
	/**
	 * Runs for the title bar close button; since the frame does nothing on close by itself, any
	 * answer but Yes leaves the program running unchanged.
	 */
	public void windowClosing   (WindowEvent e){

		if(JOptionPane.showConfirmDialog(this,"Really exit?")!= JOptionPane.YES_OPTION) return; // non esce

		//delete preview directory (irrespective if exists or not)
		try{FileUtils.deleteRecursively("./preview","");}catch(Exception e1){}
		// Stopped only after the preview directory is removed; any error from that delete is
		// ignored so it never blocks exit.
		server.stopProcess();
		System.exit(0);
	}

	//method used by TreePanel to show a panel
	public void showPanel(String panel){
		// CardLayout ignores a name that matches no card, so an unknown key leaves the current
		// card showing.
		cl.show(cards,panel);
	}

	//copy applet directory into dir, and write HTML file
	public void exportApplet(File dir) throws Exception{
		// writeHtml copies media into gfx and sfx under dir, and copyFile creates no directories,
		// so those folders must arrive with this copy.
		FileUtils.copyDirectory("../applet",dir.getAbsolutePath());
		// Passing the directory path as appletDir makes writeHtml copy wallpaper, icons, banners
		// and audio next to the page; test is false, so the saved codebase, host and port are
		// used.
		writeHtml(false,new File(dir.getAbsolutePath()+"/TChat.html"),dir.getAbsolutePath());
	}

	//shows a preview
	public void showPreview() throws Exception {
		// Clearing ./preview first means files left by an earlier preview do not linger in the new
		// copy.
		FileUtils.deleteRecursively("./preview","");
		FileUtils.copyDirectory("../applet","./preview");
		// test=true points the page at localhost and the generated port, adds the resize script,
		// and copies media into ./preview.
		writeHtml(true,new File("./preview/TChat.html"),"./preview");
	}

	//write html test page
	public void writeHtml(boolean test,File fileName, String appletDir) throws Exception{

		// The page is built as one string: test selects preview values (localhost host, generated
		// port, no CODEBASE, a resize script), and an empty appletDir writes HTML only, while a
		// non-empty one copies each referenced file and throws on the first missing one.
		String html;

		html = "<HTML>\n";
		html += "<HEAD>\n";
		html += "<TITLE>";
		html += "TChat test page";
		html += "</TITLE>\n";
		html += "</HEAD>\n";
		html += "<BODY leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgproperties=\"fixed\">\n";
		html += "<CENTER>\n";
		html += "<TABLE cellspacing=\"0\" cellpadding=\"0\" border=\"0\" name=\"tbl\" id=\"tbl\" height=100% align=\"center\" valign=\"center\">\n";
		html += "<TR><TD>\n";

		html += "<APPLET";
		// CODEBASE is written only for real exports with a non-empty codebase, so a preview always
		// loads the class from the page's own directory.
		if(!test) if(!this.appletSettings.getCodebase().equals("")) html += " CODEBASE=\""+appletSettings.getCodebase()+"\"";
		html += " CODE=\"TChat.class\"";
		// An empty width or height omits the attribute instead of writing WIDTH= with no value.
		if(!this.appletSettings.getAppletWidth().equals(""))  html += " WIDTH="+appletSettings.getAppletWidth();
		if(!this.appletSettings.getAppletHeight().equals("")) html += " HEIGHT="+appletSettings.getAppletHeight();
		html += ">\n";

		//params
		html += "<PARAM NAME=\"HOST\" VALUE=\""+((test)?"localhost":this.appletSettings.getHost())+"\">\n";

		// A preview always sends the generated port; an export sends the configured port only when
		// one is set and otherwise leaves the PARAM out.
		if(test)
			html += "<PARAM NAME=\"PORT\" VALUE=\""+ port + "\">\n";
		else
			if(!this.appletSettings.getPort().equals(""))
				html += "<PARAM NAME=\"PORT\" VALUE=\""+this.appletSettings.getPort()+"\">\n";

		if(!this.appletSettings.getAppName().equals(""))  html += "<PARAM NAME=\"APPNAME\" VALUE=\""+appletSettings.getAppName()+"\">\n";

		// These five flags are written exactly as the panel returns them, even when empty, unlike
		// the optional values above.
		html += "<PARAM NAME=\"DETACHED\" VALUE=\""+appletSettings.getEmbed()+"\">\n";
		html += "<PARAM NAME=\"SHOWBANNER\" VALUE=\""+appletSettings.getBanner()+"\">\n";
		html += "<PARAM NAME=\"USESBLACKBOARD\" VALUE=\""+appletSettings.getBlackboard()+"\">\n";
		html += "<PARAM NAME=\"USESICONS\" VALUE=\""+appletSettings.getIcons()+"\">\n";
		html += "<PARAM NAME=\"USESROOMS\" VALUE=\""+appletSettings.getRooms()+"\">\n";


		//main window params
		if(!this.mainWindowSettings.getWidthSetting().equals(""))
			html += "<PARAM NAME=\"CHATW\" VALUE=\""+mainWindowSettings.getWidthSetting()+"\">\n";

		if(!this.mainWindowSettings.getHeightSetting().equals(""))
			html += "<PARAM NAME=\"CHATH\" VALUE=\""+mainWindowSettings.getHeightSetting()+"\">\n";

		// The PARAM carries only the file name, while the copy below reads from the full path, so
		// the applet finds the image by name under gfx next to the page.
		if(!this.mainWindowSettings.getWallpaperFileName().equals("")){
			html += "<PARAM NAME=\"WALLPAPER\" VALUE=\""+mainWindowSettings.getWallpaperFileName()+"\">\n";

			// An html-only export passes "" and skips the copy; otherwise a missing source throws
			// here, before the page is written, so no HTML file is produced at all.
			if(!appletDir.equals("")){
				//copy wallpaper to export dir
				File wallpaper = new File(mainWindowSettings.getWallpaperPath());

				//check file existence
				if(!wallpaper.exists())
					throw(new Exception("File not found: "+wallpaper.getName()));
				// Copied into gfx under the same name the PARAM uses; an existing file of that
				// name is overwritten.
				copyFile(wallpaper,new File(appletDir + "/gfx/" + mainWindowSettings.getWallpaperFileName()));
			}
		}

		if(!this.mainWindowSettings.getIconsFileName().equals("")){
			html += "<PARAM NAME=\"ICONSFILE\" VALUE=\""+mainWindowSettings.getIconsFileName()+"\">\n";

			if(!appletDir.equals("")){
				//copy icons to export dir
				File iconsFile = new File(mainWindowSettings.getIconsPath());

				//check file existence
				if(!iconsFile.exists())
					throw(new Exception("File not found: "+iconsFile.getName()));
				// Same rule as the wallpaper: the name goes in the PARAM, and the file is copied
				// under gfx.
				copyFile(iconsFile,new File(appletDir + "/gfx/" + mainWindowSettings.getIconsFileName()));
			}
		}

		// Always written, like the colors below, so the applet receives a value even at the
		// default.
		html += "<PARAM NAME=\"USERBGCHANGE\" VALUE=\""+mainWindowSettings.getChatBackgroundOption()+"\">\n";

		//messages
		if(!welcomeMessage.getMessage().equals(""))
			html += "<PARAM NAME=\"WELCOMEMESSAGE\" VALUE=\""+welcomeMessage.getMessage()+"\">\n";

		// Empty messages are left out of the page, the same rule saveConfiguration uses for these
		// two keys.
		if(!incomingMessage.getMessage().equals(""))
			html += "<PARAM NAME=\"INCOMINGMESSAGE\" VALUE=\""+incomingMessage.getMessage()+"\">\n";

		//colors
		html += "<PARAM NAME=\"APPLETBACKGROUND\" VALUE=\""+appletBackground.getColorString()+"\">\n";
		// Each color PARAM uses getColorString, the same text saveConfiguration writes and
		// loadConfiguration parses back as three comma-separated integers.
		html += "<PARAM NAME=\"CHATBACKGROUND\" VALUE=\""+messageAreaBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"CHATFOREGROUND\" VALUE=\""+userMessagesColor.getColorString()+"\">\n";
		html += "<PARAM NAME=\"SYSMESSAGECOLOR\" VALUE=\""+systemMessagesColor.getColorString()+"\">\n";
		html += "<PARAM NAME=\"CONTROLBACKGROUND\" VALUE=\""+controlPanelBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"CONTROLFOREGROUND\" VALUE=\""+controlPanelForeground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"USERBACKGROUND\" VALUE=\""+userLabelBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"USERFOREGROUND\" VALUE=\""+userLabelForeground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"ULISTBACKGROUND\" VALUE=\""+userListBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"PRIVATEBACKGROUND\" VALUE=\""+privateWindowBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"PRIVATEFOREGROUND\" VALUE=\""+privateWindowForeground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"ROOMSBACKGROUND\" VALUE=\""+roomsListBackground.getColorString()+"\">\n";
		html += "<PARAM NAME=\"ROOMSFOREGROUND\" VALUE=\""+roomsListForeground.getColorString()+"\">\n";

		//rooms
		if(!roomsSettings.getDefaultRoom().equals(""))
			html += "<PARAM NAME=\"DEFAULTROOM\" VALUE=\""+roomsSettings.getDefaultRoom()+"\">\n";


		//room list
		Vector rooms = roomsSettings.getRooms();
		// ROOM parameters are numbered from 0 without gaps, which matches the loader, since it
		// stops at the first missing index.
		for(int i=0; i<rooms.size(); i++)
			html += "<PARAM NAME=\"ROOM"+String.valueOf(i)+"\" VALUE=\""+rooms.elementAt(i)+"\">\n";

		//banners

		//add banner params to .html
		Vector banners = bannerSettings.getEntriesWithFileNames();
		// Uses the file-name form of the banner entries, so the page refers to images by name
		// under gfx rather than by their local paths.
		for(int i=0; i<banners.size(); i++){
			html += "<PARAM NAME=\"SPONSOR"+String.valueOf(i)+"\" VALUE=\""+
			banners.elementAt(i) + "\">\n";
		}

		//if export, copy files to dir
		if(!appletDir.equals("")){
			// Two lists are walked in parallel: getEntries gives the source path in second, and
			// the entry at the same index from getEntriesWithFileNames gives the target name, so
			// both must have the same length and order.
			Vector bannerEntries = bannerSettings.getEntries();
			for(int i=0; i<bannerEntries.size(); i++){
				CommaTriple entry = (CommaTriple)bannerEntries.elementAt(i);
				File bannerFile = new File(entry.second);
				//check file existence
				if(!bannerFile.exists())
					throw(new Exception("File not found: "+bannerFile.getName()));
				// The file-name list's element is cast to CommaTriple too, so
				// getEntriesWithFileNames must hold CommaTriple objects, not strings.
				copyFile(bannerFile,new File(appletDir + "/gfx/" + ((CommaTriple)banners.elementAt(i)).second));
			}
		}

		// Audio PARAMs carry names only; the loop below copies each matching full path from
		// getAudioFiles into sfx, again pairing the two lists by index.
		Vector audioFiles = audioEffects.getAudioFileNames();
		for(int i=0; i<audioFiles.size(); i++)
			html += "<PARAM NAME=\"AUDIOCLIP"+String.valueOf(i)+"\" VALUE=\""+audioFiles.elementAt(i)+"\">\n";


		//if export, copy files to dir
		if(!appletDir.equals("")){
			Vector audioPaths = audioEffects.getAudioFiles();
			for(int i=0; i<audioPaths.size(); i++){
				String audioFile = (String)audioPaths.elementAt(i);
				File audioClip = new File(audioFile);
				//check file existence
				if(!audioClip.exists())
					throw(new Exception("File not found: "+audioClip.getName()));
				// The destination name comes from the name list at index i, so entry i of
				// getAudioFiles must be the file named by entry i of getAudioFileNames.
				copyFile(audioClip,new File(appletDir + "/sfx/" + audioFiles.elementAt(i)));
			}
		}


		html += "</APPLET>\n";

		html += "</TD></TR></TABLE></CENTER>\n";

		// The script is added only for previews; parseInt throws on an empty or non-numeric applet
		// size, and the preview handler shows that as an error dialog.
		if(test){
			html += "<SCRIPT language=\"JavaScript\">\n";

			//Window toolbar off
			html += "window.toolbar=20;\n";

			//auto resize
			int w = Integer.parseInt(this.appletSettings.getAppletWidth());
			int h = Integer.parseInt(this.appletSettings.getAppletHeight());
			// Adds room around the applet; for example, a 600x400 applet opens a 900x800 window.
			html += "window.resizeTo("+String.valueOf(w+300)+","+String.valueOf(h+400)+");\n";
			html += "</SCRIPT>\n";
		}

		html += "</BODY>\n";
		html += "</HTML>\n";

		// Opening in "rw" keeps existing bytes, so setLength must trim the file to the new size,
		// or a longer old page would leave a tail.
		RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
		raf.setLength(html.length());
		// writeBytes writes only the low eight bits of each char, which is why the character count
		// equals the byte count given to setLength; characters above 255 lose their high byte.
		raf.writeBytes(html);
		raf.close();
	}

	/**
	 * Returns null instead of throwing for any failure, including a resource that getResource
	 * cannot find; callers must check for null.
	 */
	public static Image loadImage(String name)
	{
		try{
			return new ImageLoader(TChatConfigurator.class.getResource(name)).getImage();
		}catch (Throwable e){
		}
		return null;
	}

	//loads a config file in the various panels
	public void loadConfiguration(File config) throws Exception {
		// Clearing first keeps rooms, banners and audio clips from an earlier file from piling up,
		// since the loops below only add.
		this.resetSettings();

		ConfigFileReader cfr = new ConfigFileReader(config, true);

		//-----READS PARAMETERS-----

		//applet settings
		try{String s = cfr.readValue("<CODEBASE>"); this.appletSettings.setCodebase(s);} catch(Exception e){}

		// Each key is read in its own try, so one missing or bad value leaves that setting as
		// resetSettings left it while the rest of the file still loads.
		try{String s = cfr.readValue("<WIDTH>"); this.appletSettings.setAppletWidth(s);} catch(Exception e){}

		try{String s = cfr.readValue("<HEIGHT>"); this.appletSettings.setAppletHeight(s);} catch(Exception e){}

		try{String s = cfr.readValue("<HOST>"); this.appletSettings.setHost(s);} catch(Exception e){}

		try{String s = cfr.readValue("<PORT>"); this.appletSettings.setPort(s);} catch(Exception e){}

		try{String s = cfr.readValue("<APPNAME>"); this.appletSettings.setAppName(s);} catch(Exception e){}

		try{String s = cfr.readValue("<DETACHED>"); this.appletSettings.setEmbed(s);} catch(Exception e){}

		try{String s = cfr.readValue("<SHOWBANNER>"); this.appletSettings.setBanner(s);} catch(Exception e){}

		try{String s = cfr.readValue("<USESBLACKBOARD>"); this.appletSettings.setBlackboard(s);} catch(Exception e){}

		try{String s = cfr.readValue("<USESICONS>"); this.appletSettings.setIcons(s);} catch(Exception e){}

		try{String s = cfr.readValue("<USESROOMS>"); this.appletSettings.setRooms(s);} catch(Exception e){}

		//main window settings
		try{String s = cfr.readValue("<CHATW>"); this.mainWindowSettings.setWidthSetting(s);} catch(Exception e){}

		try{String s = cfr.readValue("<CHATH>"); this.mainWindowSettings.setHeightSetting(s);} catch(Exception e){}

		// Receives the full path that saveConfiguration wrote from getWallpaperPath.
		try{String s = cfr.readValue("<WALLPAPER>"); this.mainWindowSettings.setWallpaper(s);} catch(Exception e){}

		try{String s = cfr.readValue("<ICONSFILE>"); this.mainWindowSettings.setIconsPath(s);} catch(Exception e){}

		try{String s = cfr.readValue("<USERBGCHANGE>"); this.mainWindowSettings.setChatBackgroundOption(s);} catch(Exception e){}


		//messages
		try{String s = cfr.readValue("<WELCOMEMESSAGE>"); this.welcomeMessage.setMessage(s);} catch(Exception e){}

		try{String s = cfr.readValue("<INCOMINGMESSAGE>"); this.incomingMessage.setMessage(s);} catch(Exception e){}


		//colors
		try{
			// A value such as "0,128,255" becomes Color(0,128,255) and a fourth token is ignored;
			// fewer tokens, a non-integer or a component outside 0 to 255 throws, and because
			// resetSettings does not touch color panels, the previous configuration's color stays.
			String color = cfr.readValue("<APPLETBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.appletBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<CHATBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.messageAreaBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<CHATFOREGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.userMessagesColor.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<SYSMESSAGECOLOR>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.systemMessagesColor.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<CONTROLBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.controlPanelBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<CONTROLFOREGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.controlPanelForeground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<USERBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.userLabelBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<USERFOREGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.userLabelForeground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<ULISTBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.userListBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<PRIVATEBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.privateWindowBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<PRIVATEFOREGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.privateWindowForeground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<ROOMSBACKGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.roomsListBackground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		try{
			String color = cfr.readValue("<ROOMSFOREGROUND>");
			StringTokenizer st = new StringTokenizer(color,",");
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			this.roomsListForeground.setColor(new Color(r,g,b));
		} catch(Exception e){}

		//rooms settings
		try{
			roomsSettings.setDefaultRoom(cfr.readValue("<DEFAULTROOM>"));
		}catch(Exception e){}

		try{
			// Keys are tried as ROOM0, ROOM1 and so on, the post-increment making the first key
			// ROOM0; the loop has no other exit than an exception, so a gap such as a missing
			// ROOM2 also drops ROOM3 and later.
			int i = 0;
			while(true){
				String s = cfr.readValue("<ROOM"+String.valueOf(i++)+">");
				roomsSettings.addRoom(s);
			}
		}catch(Exception e){}

		//banners
		try{
			int i = 0;
			while(true){
				// Each SPONSOR value is split on commas into three tokens; a value with fewer ends
				// the loop there, dropping that banner and every later one, and tokens past the
				// third are ignored.
				String s = cfr.readValue("<SPONSOR"+String.valueOf(i++)+">");
				StringTokenizer st = new StringTokenizer(s,",");
				bannerSettings.addEntry(new CommaTriple(
						st.nextToken(),st.nextToken(),st.nextToken()));
			}
		}catch(Exception e){}

		//audio files
		try{
			int i = 0;
			while(true){
				// Same index scheme as rooms: AUDIOCLIP0 onward until the first exception.
				String s = cfr.readValue("<AUDIOCLIP"+String.valueOf(i++)+">");
				audioEffects.addAudioFile(s);
			}
		}catch(Exception e){}

	}


	/**
	 * Writes a tag line followed by a value line for each setting, using the keys
	 * loadConfiguration reads; optional values are skipped when empty, so a reload leaves them at
	 * the reset defaults.
	 */
	public void saveConfiguration(File config) throws Exception {
		String content = "";

		//applet settings
		if(!this.appletSettings.getCodebase().equals("")){
			content += "<CODEBASE>\n";
			content += this.appletSettings.getCodebase() +"\n";
		}

		// CODE is always written, but loadConfiguration reads no <CODE> key, so this value has no
		// effect when loading.
		content += "<CODE>\n";
		content += "TChat.class" +"\n";

		if(!this.appletSettings.getAppletWidth().equals("")){
			content += "<WIDTH>\n";
			content += this.appletSettings.getAppletWidth() +"\n";
		}

		if(!this.appletSettings.getAppletHeight().equals("")){
			content += "<HEIGHT>\n";
			content += this.appletSettings.getAppletHeight()+"\n";
		}

		// HOST is written even when empty, unlike PORT and APPNAME below.
		content += "<HOST>\n";
		content += this.appletSettings.getHost() +"\n";

		if(!this.appletSettings.getPort().equals("")){
			content += "<PORT>\n";
			content += this.appletSettings.getPort() +"\n";
		}

		if(!this.appletSettings.getAppName().equals("")){
			content += "<APPNAME>\n";
			content += this.appletSettings.getAppName() +"\n";
		}

		content += "<DETACHED>\n";
		content += this.appletSettings.getEmbed() +"\n";

		content += "<SHOWBANNER>\n";
		content += this.appletSettings.getBanner() +"\n";

		content += "<USESBLACKBOARD>\n";
		content += this.appletSettings.getBlackboard() +"\n";

		content += "<USESICONS>\n";
		content += this.appletSettings.getIcons() +"\n";

		content += "<USESROOMS>\n";
		content += this.appletSettings.getRooms() +"\n";

		//main windows settings
		if(!this.mainWindowSettings.getWidthSetting().equals("")){
			content += "<CHATW>\n";
			content += this.mainWindowSettings.getWidthSetting() +"\n";
		}

		if(!this.mainWindowSettings.getHeightSetting().equals("")){
			content += "<CHATH>\n";
			content += this.mainWindowSettings.getHeightSetting() +"\n";
		}

		// The full path is saved, not the file name, so the file must stay at that location for a
		// later export to copy it.
		if(!this.mainWindowSettings.getWallpaperPath().equals("")){
			content += "<WALLPAPER>\n";
			content += this.mainWindowSettings.getWallpaperPath() +"\n";
		}

		if(!this.mainWindowSettings.getIconsPath().equals("")){
			content += "<ICONSFILE>\n";
			content += this.mainWindowSettings.getIconsPath() +"\n";
		}

		content += "<USERBGCHANGE>\n";
		content += this.mainWindowSettings.getChatBackgroundOption() +"\n";


		//messages
		if(!this.welcomeMessage.getMessage().equals("")){
			content += "<WELCOMEMESSAGE>\n";
			content += this.welcomeMessage.getMessage() +"\n";
		}

		if(!this.incomingMessage.getMessage().equals("")){
			content += "<INCOMINGMESSAGE>\n";
			content += this.incomingMessage.getMessage() +"\n";
		}

		//colors
		content += "<APPLETBACKGROUND>\n";
		content += this.appletBackground.getColorString() +"\n";

		content += "<CHATBACKGROUND>\n";
		content += this.messageAreaBackground.getColorString() +"\n";

		content += "<CHATFOREGROUND>\n";
		content += this.userMessagesColor.getColorString() +"\n";

		content += "<SYSMESSAGECOLOR>\n";
		content += this.systemMessagesColor.getColorString() +"\n";

		content += "<CONTROLBACKGROUND>\n";
		content += this.controlPanelBackground.getColorString() +"\n";

		content += "<CONTROLFOREGROUND>\n";
		content += this.controlPanelForeground.getColorString() +"\n";

		content += "<USERBACKGROUND>\n";
		content += this.userLabelBackground.getColorString() +"\n";

		content += "<USERFOREGROUND>\n";
		content += this.userLabelForeground.getColorString() +"\n";

		content += "<ULISTBACKGROUND>\n";
		content += this.userListBackground.getColorString() +"\n";

		content += "<PRIVATEBACKGROUND>\n";
		content += this.privateWindowBackground.getColorString() +"\n";

		content += "<PRIVATEFOREGROUND>\n";
		content += this.privateWindowForeground.getColorString() +"\n";

		content += "<ROOMSBACKGROUND>\n";
		content += this.roomsListBackground.getColorString() +"\n";

		content += "<ROOMSFOREGROUND>\n";
		content += this.roomsListForeground.getColorString() +"\n";

		//rooms settings
		if(!this.roomsSettings.getDefaultRoom().equals("")){
			content += "<DEFAULTROOM>\n";
			content += this.roomsSettings.getDefaultRoom() +"\n";
		}

		// Rooms, banners and audio clips are numbered from 0 in list order, the same sequence the
		// loader reads until its first missing index.
		Vector rooms = this.roomsSettings.getRooms();
		for(int i=0; i<rooms.size(); i++){
			content += "<ROOM"+String.valueOf(i)+">\n";
			content += rooms.elementAt(i) + "\n";
		}

		//banners
		Vector banners = this.bannerSettings.getEntries();
		for(int i=0; i<banners.size(); i++){
			content += "<SPONSOR"+String.valueOf(i)+">\n";
			// The entry is written through its string form, and the loader splits that value on
			// commas into three parts, so the string form must keep that shape.
			content += banners.elementAt(i) + "\n";
		}

		//audio files
		Vector audioFiles = this.audioEffects.getAudioFiles();
		for(int i=0; i<audioFiles.size(); i++){
			content += "<AUDIOCLIP"+String.valueOf(i)+">\n";
			content += audioFiles.elementAt(i) + "\n";
		}

		//writes file
		RandomAccessFile raf = new RandomAccessFile(config, "rw");
		// Writing before setLength has the same effect as in writeHtml: the file ends up exactly
		// content.length() bytes, and older, longer content is trimmed.
		raf.writeBytes(content);
		raf.setLength(content.length());
		raf.close();
	}


	//reset common settings
	public void resetSettings(){
		// Clears the list panels and resets the applet, main window and message panels, but leaves
		// the thirteen color panels as they are.
		roomsSettings.clearRooms();
		bannerSettings.clearEntries();
		audioEffects.clearAudioFiles();
		incomingMessage.clear();
		welcomeMessage.clear();
		appletSettings.setDefaults();
		mainWindowSettings.resetToDefaults();
		// Returns the view to the first card and the tree to its default selection, so the display
		// matches after a load.
		cl.show(cards,"Applet Settings");
		settingsTree.expandAndSelectDefault();
	}



	//=================EVENT LISTENER=====================
	//Action listener for main menu
	public void actionPerformed(ActionEvent ev) {

		// The handler is two if-else chains; each menu item is a distinct source, so only one
		// branch across both chains runs per event.
		if(ev.getSource() == aboutItem){
			aboutWindow.setVisible(true);
		}else
			if(ev.getSource() == manualItem){
				try{
					// Char 8 of "Windows 95", "Windows 98" or "Windows Me" is '9' or 'M', and
					// those systems use plain start; other names go through cmd /c. A name shorter
					// than nine chars throws, and the error is shown.
					String prefix;
					if(System.getProperty("os.name").charAt(8)=='9' ||
							System.getProperty("os.name").charAt(8)=='M')
						prefix = "start ";
					else
						prefix = "cmd /c start ";
					// exec splits the command on spaces, and start opens the PDF with its
					// associated program; the path is relative to the working directory.
					Runtime.getRuntime().exec(prefix+"..\\docs\\manual_en.pdf");
				}catch(Exception e){
					JOptionPane.showMessageDialog(this,"Error: "+e.getMessage());
				}
			}else
				if(ev.getSource() == previewItem){

					//export the settings to html
					try{
						// Validation runs before anything is copied; the first failing panel's
						// message is shown and the preview is abandoned.
						this.appletSettings.validateSettings();
						this.mainWindowSettings.validateSettings();
					}catch(Exception msg){
						JOptionPane.showMessageDialog(this,msg.getMessage());
						return;
					}


					try{

						// Copies the applet and writes the page before the prompt, so a failed
						// copy or a missing media file reports an error and no browser is started.
						showPreview();

						// The dialog blocks until OK, so the page opens only after the user has
						// closed their browser windows.
						JOptionPane.showMessageDialog(this,"Please close all active browser windows and press \"OK\"");

						// Same Windows test as for the manual; a failure shows an error dialog.
						String prefix;
						if(System.getProperty("os.name").charAt(8)=='9' ||
								System.getProperty("os.name").charAt(8)=='M')
							prefix = "start ";
						else
							prefix = "cmd /c start ";

						// Opens the preview page through the shell; the page connects to localhost
						// on the generated port.
						Runtime.getRuntime().exec(prefix+".\\preview\\TChat.html");
					} catch(Exception e){
						JOptionPane.showMessageDialog(this,"Error: "+e.getMessage());
					}

				}

		// Reloads the defaults and forgets the file, so the next Save asks for one.
		if(ev.getSource() == newItem){
			this.currentFile = null;
			try{this.loadConfiguration(new File("./standard.3tc"));} catch(Exception e){
				JOptionPane.showMessageDialog(this,"Error while loading default configuration");
			}
			this.setTitle("TChat configuration tool [new configuration]");
		}else
			if(ev.getSource() == saveItem){
				//must show selection dialog ?
				if(currentFile == null){

					// Only the first Save of an unnamed configuration asks for a file; later Saves
					// write straight to currentFile.
					JFileChooser chooser = new JFileChooser();
					ExtensionFileFilter filter = new ExtensionFileFilter();
					filter.addExtension("3tc");
					filter.setDescription("Chat Configration file");
					chooser.setFileFilter(filter);
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					int returnVal = chooser.showDialog(this,
							"Select File");
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						//create file
						this.currentFile = chooser.getSelectedFile();
						// A name without the .3tc suffix gets it appended; for example, "chat"
						// becomes "chat.3tc".
						if(!this.currentFile.getName().endsWith(".3tc"))
							this.currentFile = new File(this.currentFile.getAbsolutePath()+".3tc");
						if(this.currentFile.exists())
							if(JOptionPane.showConfirmDialog(this,"File already exists, overwrite?")!= JOptionPane.YES_OPTION){
								// Declining the overwrite resets currentFile to null, so the next
								// Save asks for a file again.
								this.currentFile = null;
								return;
							}

						this.setTitle("TChat configuration tool [" + this.currentFile.getAbsolutePath() + "]");
					} else return;
				}

				//actually overrides/creates the file
				try{
					// Runs for both a newly chosen and an already known file; a write error is
					// reported and currentFile is kept.
					this.saveConfiguration(currentFile);
				}catch(Exception e){
					JOptionPane.showMessageDialog(this,"Error while writing file: "+e.getMessage());
				}

			}else
				if(ev.getSource() == saveAsItem){
					// Kept so that a declined overwrite or a failed write can restore the previous
					// file, leaving Save pointed where it was.
					File previousFile = this.currentFile;
					JFileChooser chooser = new JFileChooser();
					ExtensionFileFilter filter = new ExtensionFileFilter();
					filter.addExtension("3tc");
					filter.setDescription("Chat Configration file");
					chooser.setFileFilter(filter);
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					int returnVal = chooser.showDialog(this,
							"Select File");
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						//create file
						this.currentFile = chooser.getSelectedFile();
						// The suffix test ignores case here, so "Chat.3TC" is kept as is.
						if(!this.currentFile.getName().toLowerCase().endsWith(".3tc"))
							this.currentFile = new File(this.currentFile.getAbsolutePath()+".3tc");
					} else return;

					try{
						if(this.currentFile.exists())
							if(JOptionPane.showConfirmDialog(this,"File already exists, overwrite?")!= JOptionPane.YES_OPTION){
								this.currentFile = previousFile;
								return;
							}

						this.saveConfiguration(currentFile);
					}catch(Exception e){
						JOptionPane.showMessageDialog(this,"Error while writing file: "+e.getMessage());
						this.currentFile = previousFile;
						return;
					}

					// The title changes only after a successful write.
					this.setTitle("TChat configuration tool [" + this.currentFile.getAbsolutePath() + "]");

				}else
					if(ev.getSource() == exportHtmlItem){
						//opens a dialog for filename selection
						JFileChooser chooser = new JFileChooser();
						// Both htm and html are accepted; any other name gets ".html" appended, so
						// "page" becomes "page.html".
						ExtensionFileFilter filter = new ExtensionFileFilter();
						filter.addExtension("htm");
						filter.addExtension("html");
						filter.setDescription("HTML file");
						chooser.setFileFilter(filter);
						chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

						int returnVal = chooser.showDialog(this,
								"Select File");
						if(returnVal == JFileChooser.APPROVE_OPTION) {
							//create file
							File f = chooser.getSelectedFile();
							if(!f.getName().toLowerCase().endsWith(".html") &&
									!f.getName().toLowerCase().endsWith(".htm"))
								f = new File(f.getAbsolutePath()+".html");

							try{
								if(f.exists())
									if(JOptionPane.showConfirmDialog(this,"File already exists, overwrite?")!= JOptionPane.YES_OPTION) return;

								// An empty appletDir writes the page without copying media, so
								// wallpaper, icons, banners and audio must be placed beside it
								// separately.
								this.writeHtml(false, f, "");
							} catch(Exception e) {
								JOptionPane.showMessageDialog(this,"Error while writing html file: "+e.getMessage());
							}
						}else return;

					}else
						if(ev.getSource() == exportWholeItem){
							JFileChooser chooser = new JFileChooser();
							chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

							int returnVal = chooser.showDialog(this,
									"Select Directory");
							if(returnVal == JFileChooser.APPROVE_OPTION) {

								//modify location (appending the applet directory)
								String newName = chooser.getSelectedFile().getAbsolutePath() + "/applet";
								// The package always goes into an "applet" folder inside the
								// chosen directory; choosing a folder named site exports to
								// site/applet.
								File newLocation = new File(newName);
								try{
									// Declining leaves the folder untouched; confirming continues
									// the export into it.
									if(newLocation.exists())
										if(JOptionPane.showConfirmDialog(this,"Directoy already exists, overwrite?")!= JOptionPane.YES_OPTION) return;

									// mkdirs creates the chosen path and the applet folder if
									// needed, and returns false without throwing when they already
									// exist.
									newLocation.mkdirs();
									exportApplet(newLocation);
									JOptionPane.showMessageDialog(this,"Configuration exported to directory: "+newName);
								} catch(Exception e) {
									JOptionPane.showMessageDialog(this,"Error while exporting package: "+e.getMessage());
									return;

								}

							}else return;

						}else
							if(ev.getSource() == this.loadItem){
								//ask filename
								JFileChooser chooser = new JFileChooser();
								// The filter only shapes the chooser's list; the chosen name is
								// not checked for .3tc, and any selected file is read.
								ExtensionFileFilter filter = new ExtensionFileFilter();
								filter.addExtension("3tc");
								filter.setDescription("Chat Configration file");
								chooser.setFileFilter(filter);
								chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
								int returnVal = chooser.showDialog(this,
										"Choose a file");
								if(returnVal == JFileChooser.APPROVE_OPTION) {
									//create file
									this.currentFile = chooser.getSelectedFile();
								} else return;

								//reads file
								try{
									this.loadConfiguration(this.currentFile);
								}catch(Exception e){
									JOptionPane.showMessageDialog(this,"Error while reading file: "+e.getMessage());
									return;
								}

								// The title is updated only when loading did not throw.
								this.setTitle("TChat configuration tool [" + this.currentFile.getAbsolutePath() + "]");

							}else
								if(ev.getSource() == exitItem){
									// Same shutdown sequence as windowClosing: confirm, remove
									// ./preview while ignoring errors, stop the preview server,
									// then exit.
									if(JOptionPane.showConfirmDialog(this,"Really exit?")!= JOptionPane.YES_OPTION) return; // non esce

									//delete preview directory (irrespective if exists or not)
									try{FileUtils.deleteRecursively("./preview","");}catch(Exception e){}
									server.stopProcess();
									System.exit(0);
								}


	}



	/**
	 * Copies in to out through a 512-byte buffer, replacing any existing out.
	 */
	void copyFile(File in, File out) throws Exception {
		byte[] buffer = new byte[512];
		int len = 0;

		//creates input and output streams
		FileInputStream fis = new FileInputStream(in);
		// Kept null until opened, so the finally block closes it only if the output stream was
		// created.
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(out);
			// read returns -1 only at end of file, and the last chunk may be shorter than 512, so
			// only len bytes are written each time.
			while ((len = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} catch (FileNotFoundException ex) {
			// Both catches rethrow unchanged; other IOExceptions pass through the throws clause,
			// and the finally block still closes the streams.
			throw (ex);
		} catch (SecurityException sec) {
			throw (sec);
		} finally {
			// If opening in fails, the exception leaves before the try, so nothing needs closing.
			fis.close();
			if (fos != null) fos.close();
		}
	}


}
