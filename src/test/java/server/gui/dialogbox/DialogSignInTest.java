/*
 * Starts the program through DialogSignIn.main, signs in by filling the dialog's fields and
 * clicking its default button, then inspects the frames that are showing. A refused sign-in is
 * checked on the still-open dialog through the texts of its labels. A successful sign-in is
 * checked by collecting every menu and item text of the main window, comparing what a user and an
 * admin get. Each sign-in after the refused one needs a fresh dialog, because a successful one
 * leaves the dialog no longer displayable.
 */
package server.gui.dialogbox;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

import server.util.LabelUtil;

/**
 * Starts the program through DialogSignIn.main under a display. It writes Config files relative to
 * the working directory, so run it in a scratch directory (surefire's workingDirectory).
 */
class DialogSignInTest {

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	void wrongPasswordIsRefusedUserGetsBasicMenusAdminGetsAdvancedMenus() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		DialogSignIn dlg = Start();
		SignIn(dlg, "admin", "wrong");
		// The dialog stays displayable after a wrong password, so the same instance is reused for
		// the user sign-in.
		assertTrue(dlg.isDisplayable(), "refused sign-in keeps the window");
		assertTrue(Texts(dlg).stream().anyMatch(t -> t.contains("Invalid")), "error label shown");

		SignIn(dlg, "user", "user");
		List<String> items = MainMenuItems(dlg);
		assertTrue(items.contains(LabelUtil.menuSystemConfig), "Setup menu");
		assertFalse(items.contains(LabelUtil.menuSetTimeZoneTA), "no advanced item for user");
		// Disposes the user's main window before the second run, so Start and MainMenuItems, which
		// only look at showing frames, find the admin's windows.
		closeWindows();

		dlg = Start();
		SignIn(dlg, "admin", "admin");
		items = MainMenuItems(dlg);
		assertTrue(items.contains(LabelUtil.menuSystemConfig), "Setup menu");
		assertTrue(items.contains(LabelUtil.menuSetTimeZoneTA), "advanced menu item for admin");
	}

	private static DialogSignIn Start() {
		DialogSignIn.main(new String[0]);
		DialogSignIn signIn = null;
		for (Frame f : Frame.getFrames()) {
			// Only a showing DialogSignIn counts; if several were showing, the last one in
			// getFrames order would be taken.
			if (f instanceof DialogSignIn && f.isShowing()) signIn = (DialogSignIn) f;
		}
		assertNotNull(signIn, "sign-in window shown");
		return signIn;
	}

	private static void SignIn(DialogSignIn dlg, String user, String password) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			dlg.getUserField().setText(user);
			dlg.getPassField().setText(password);
			// The root pane's default button is the one Enter would press. Clicking it runs the
			// sign-in on the event thread before invokeAndWait returns.
			dlg.getRootPane().getDefaultButton().doClick();
		});
	}

	/** The texts of all menus and items of the main window that the sign-in opened. */
	private static List<String> MainMenuItems(DialogSignIn dlg) {
		assertFalse(dlg.isDisplayable(), "sign-in window closed");
		JFrame main = null;
		for (Frame f : Frame.getFrames()) {
			// The main window is taken to be any other showing JFrame that has a menu bar; if
			// there are several, the last one wins.
			if (f != dlg && f.isShowing() && f instanceof JFrame && ((JFrame) f).getJMenuBar() != null) main = (JFrame) f;
		}
		assertNotNull(main, "main window with a menu bar");
		List<String> items = new ArrayList<String>();
		JMenuBar bar = main.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) MenuTexts(bar.getMenu(i), items);
		return items;
	}

	private static void MenuTexts(JMenuItem item, List<String> out) {
		// Each menu's own text comes before its children's, depth-first. getMenuComponents can
		// also return separators, which the instanceof check skips.
		out.add(item.getText());
		if (item instanceof JMenu) {
			for (Component c : ((JMenu) item).getMenuComponents()) {
				if (c instanceof JMenuItem) MenuTexts((JMenuItem) c, out);
			}
		}
	}

	private static List<String> Texts(Container c) {
		List<String> out = new ArrayList<String>();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getText() != null) out.add(((JLabel) child).getText());
			if (child instanceof Container) out.addAll(Texts((Container) child));
		}
		return out;
	}
}
