/*
 * Selects every leaf of the settings tree in turn and checks that it shows one card, the same one
 * whichever card was shown before. It also checks that no two leaves share a card.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class SettingsTreePanelTest {

  /**
   * Returns the first visible child of the card panel, or null if none is visible.
   */
  private static Component shownCard(TChatConfigurator c) {
    for (Component card : c.cards.getComponents()) if (card.isVisible()) return card;
    return null;
  }

  @Test
  public void everyLeafShowsItsOwnCard() throws Exception {
    TChatConfigurator c = Editor.window();
    SettingsTreePanel tree = c.settingsTree;
    Set<Component> shown = new HashSet<Component>();
    int leaves = 0;
    // The depth-first walk visits every node. Only leaves are counted and selected.
    Enumeration nodes = ((DefaultMutableTreeNode) tree.settingsTree.getModel().getRoot()).depthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
      if (!node.isLeaf()) continue;
      leaves++;
      tree.settingsTree.setSelectionPath(new TreePath(node.getPath()));
      // Clicked from the first card and from the last: an unknown name would leave each shown.
      c.cl.first(c.cards);
      // A null event shows the handler acts on the tree's current selection alone.
      tree.mouseReleased(null);
      Component fromFirst = shownCard(c);
      c.cl.last(c.cards);
      tree.mouseReleased(null);
      assertSame(node.toString(), fromFirst, shownCard(c));
      shown.add(fromFirst);
    }
    // There are 20 leaves, and the set size shows each leaf has its own card.
    assertEquals(20, leaves);
    assertEquals(leaves, shown.size());
  }
}
