/* Stand-in for the IDE's icon library; the art is missing, so every icon is a blank placeholder; see stubs/ in the README. */
package oracle.javatools.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;

/** Gives a blank 16x16 icon per name, the same object each time for the same name. */
public final class OracleIcons {
    private static final Map<String, Icon> ICONS = new ConcurrentHashMap<>();

    private OracleIcons() {
    }

    public static Icon getIcon(String name) {
        return ICONS.computeIfAbsent(name, n -> new BlankIcon());
    }

    /** Paints nothing. */
    private static final class BlankIcon implements Icon {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }
}
