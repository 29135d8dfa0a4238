/*
 * Shows the configurator's settings as a tree of labelled nodes and tells a TChatConfigurator
 * which page to show when the mouse is released over the tree. The tree structure is fixed in the
 * constructor; the only runtime choice is whether the audio effects node appears. The listener
 * receives the selected node's label string, so showPanel must recognise these exact texts.
 * expandAndSelectDefault opens two branches and selects a first page by row number, which depends
 * on the order in which nodes are added.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

class SettingsTreePanel extends JPanel implements MouseListener{

	JTree settingsTree;

	/**
	 * Receives each selection as a label string through showPanel.
	 */
	TChatConfigurator settingsListener;

	SettingsTreePanel(TChatConfigurator settingsListener){

		this.settingsListener = settingsListener;

		DefaultMutableTreeNode mainNode = new DefaultMutableTreeNode("TChat");

		DefaultMutableTreeNode appletNode = new DefaultMutableTreeNode("Applet");
		DefaultMutableTreeNode appletColorNode = new DefaultMutableTreeNode("Colors");
        DefaultMutableTreeNode appletBgNode = new DefaultMutableTreeNode("Applet background");
		// Children keep insertion order, so this entry is the first child of Applet and the row
		// that the default selection lands on.
		appletNode.add(new DefaultMutableTreeNode("Applet Settings"));
		appletNode.add(appletColorNode);
        appletColorNode.add(appletBgNode);

		DefaultMutableTreeNode mainWindowNode = new DefaultMutableTreeNode("Main Window");
		DefaultMutableTreeNode mainWindowColorNode = new DefaultMutableTreeNode("Colors");

        DefaultMutableTreeNode messageAreaColor = new DefaultMutableTreeNode(
            				"Message area background");
        DefaultMutableTreeNode myMessagesColor = new DefaultMutableTreeNode(
            				"User messages color");
		DefaultMutableTreeNode systemMessagesColor = new DefaultMutableTreeNode(
            				"System messages color");
		mainWindowColorNode.add(messageAreaColor);
        mainWindowColorNode.add(myMessagesColor);
        mainWindowColorNode.add(systemMessagesColor);

		DefaultMutableTreeNode mainWindowSettingsNode = new DefaultMutableTreeNode(
            				"Main window settings");

		DefaultMutableTreeNode messagesNode = new DefaultMutableTreeNode(
            				"Messages");
		DefaultMutableTreeNode newUserMessage = new DefaultMutableTreeNode(
            				"New user message");
		DefaultMutableTreeNode welcomeMessage = new DefaultMutableTreeNode(
            				"Welcome message");
		messagesNode.add(newUserMessage);
		messagesNode.add(welcomeMessage);

		DefaultMutableTreeNode controlPanelNode = new DefaultMutableTreeNode(
            				"Control Panel");

		DefaultMutableTreeNode controlPanelColorsNode = new DefaultMutableTreeNode(
            				"Colors");

        DefaultMutableTreeNode cpTextColor = new DefaultMutableTreeNode(
            				"Control panel text color");
		DefaultMutableTreeNode cpColor = new DefaultMutableTreeNode(
            				"Control panel background");
		controlPanelColorsNode.add(cpTextColor);
		controlPanelColorsNode.add(cpColor);
		controlPanelNode.add(controlPanelColorsNode);

		DefaultMutableTreeNode usersNode = new DefaultMutableTreeNode(
            				"Users list");
		DefaultMutableTreeNode usersColorsNode = new DefaultMutableTreeNode(
            				"Colors");
		DefaultMutableTreeNode userLabelColorNode = new DefaultMutableTreeNode(
            				"User label background");
        DefaultMutableTreeNode userLabelFgColorNode = new DefaultMutableTreeNode(
            				"User label foreground");
		DefaultMutableTreeNode listColorNode = new DefaultMutableTreeNode(
            				"Users list background");
        usersColorsNode.add(userLabelFgColorNode);
        usersColorsNode.add(userLabelColorNode);
        usersColorsNode.add(listColorNode);
		usersNode.add(usersColorsNode);

		DefaultMutableTreeNode roomsListNode = new DefaultMutableTreeNode(
            				"Rooms list");
		DefaultMutableTreeNode roomsColorsNode = new DefaultMutableTreeNode(
            				"Colors");
		DefaultMutableTreeNode roomsListColorNode = new DefaultMutableTreeNode(
            				"Rooms list background");
        DefaultMutableTreeNode roomsListFgColorNode = new DefaultMutableTreeNode(
            				"Rooms list foreground");
		roomsColorsNode.add(roomsListFgColorNode);
        roomsColorsNode.add(roomsListColorNode);
		roomsListNode.add(roomsColorsNode);

		mainWindowNode.add(mainWindowSettingsNode);
		mainWindowNode.add(mainWindowColorNode);
		mainWindowNode.add(messagesNode);
		mainWindowNode.add(controlPanelNode);
		mainWindowNode.add(usersNode);
		mainWindowNode.add(roomsListNode);

		DefaultMutableTreeNode privateChatNode = new DefaultMutableTreeNode(
            				"Private chat");

        DefaultMutableTreeNode audioEffectsNode = new DefaultMutableTreeNode(
            				"Audio effects");
		DefaultMutableTreeNode applicationSettings = new DefaultMutableTreeNode(
            				"Colors");
        DefaultMutableTreeNode privateBg = new DefaultMutableTreeNode(
            				"Private windows background");
		DefaultMutableTreeNode privateFg = new DefaultMutableTreeNode(
            				"Private windows foreground");
        applicationSettings.add(privateBg);
		applicationSettings.add(privateFg);
		privateChatNode.add(applicationSettings);
        // The audio effects entry is added only when EDITION equals HOUSE, so showPanel receives
        // the label Audio effects only in that edition.
        if(TChatConfigurator.EDITION.equals("HOUSE")){
            privateChatNode.add(audioEffectsNode);
        }

		DefaultMutableTreeNode blackboardNode = new DefaultMutableTreeNode(
            		"Blackboard");
		DefaultMutableTreeNode blackboardColorsNode = new DefaultMutableTreeNode(
            		"Colors");
		DefaultMutableTreeNode blackboardBgColor = new DefaultMutableTreeNode(
            		"Blackboard background");
		DefaultMutableTreeNode blackboardFgColor = new DefaultMutableTreeNode(
            		"Blackboard foreground");
        blackboardColorsNode.add(blackboardBgColor);
        blackboardColorsNode.add(blackboardFgColor);
		blackboardNode.add(blackboardColorsNode);

        DefaultMutableTreeNode roomsNode = new DefaultMutableTreeNode(
            		"Rooms");
        DefaultMutableTreeNode bannerNode = new DefaultMutableTreeNode(
            		"Banner");

        DefaultMutableTreeNode userStates = new DefaultMutableTreeNode(
            		"User states");

		// These five nodes form the top level under the root, in this order;
		// expandAndSelectDefault counts its rows from this order.
		mainNode.add(appletNode);
		mainNode.add(mainWindowNode);
		mainNode.add(privateChatNode);
		mainNode.add(roomsNode);
		mainNode.add(bannerNode);

		settingsTree = new JTree(mainNode);
		// Single selection keeps getLastSelectedPathComponent to one node.
		settingsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		settingsTree.addMouseListener(this);
		JScrollPane scroller = new JScrollPane(settingsTree);
		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// Called only after the tree is built, since it works on row numbers.
		expandAndSelectDefault();

		setPreferredSize(new Dimension(250, 350));
		setMinimumSize(new Dimension(200, 350));
		setLayout(new BorderLayout());
		add("Center", scroller);
	}

	public void expandAndSelectDefault(){

		// JTree expands a non-leaf root by default, so the rows start as TChat 0, Applet 1, Main
		// Window 2, Private chat 3, Rooms 4 and Banner 5. Expanding row 1 opens Applet and pushes
		// Main Window down to row 4, which is opened next. Row 2 is then Applet Settings, the node
		// that gets selected.
		settingsTree.expandRow(1);
		settingsTree.expandRow(4);
		settingsTree.setSelectionRow(2);
	}

	public void mouseClicked(MouseEvent e){
	}

	public void mouseEntered(MouseEvent e){
	}

	public void mouseExited(MouseEvent e){
	}

	public void mousePressed(MouseEvent e){
	}

	/**
	 * Acts on release rather than click, reading whatever node the selection holds at that moment;
	 * nothing is sent when no node is selected.
	 */
	public void mouseReleased(MouseEvent e){

		if(settingsTree.getLastSelectedPathComponent() != null){
			// toString of a DefaultMutableTreeNode gives its label, so nodes that share a label,
			// such as the several Colors entries, send the same string.
			settingsListener.showPanel(settingsTree.getLastSelectedPathComponent().toString());
		}
	}
}
