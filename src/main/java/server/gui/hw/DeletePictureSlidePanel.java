package server.gui.hw;

import javax.swing.JTable;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.util.LabelUtil;

/**
 * Delete Picture Slide. Command "13" gets each selected TAFF's picture slide list (its result links
 * open the list of one TAFF); the table constructor shows such a result again. Command "D3" with a
 * client shows that TAFF's downloaded list and deletes the chosen picture. The panel is
 * DeleteVideoPanel's, over the slide list.
 */
@SuppressWarnings("serial")
public class DeletePictureSlidePanel extends DeleteVideoPanel {

	/**
	 * Only the list command "13", title, intro and list file differ from DeleteVideoPanel. The
	 * three constructors pick the same modes: fresh list result, table shown again, or one TAFF's
	 * list.
	 */
	public DeletePictureSlidePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		super(guiCenter, fileIO, command, null, null, "13", LabelUtil.menuDelPicSlide, LabelUtil.lb_delete_pic_slide, LabelUtil.fileListSlide);
	}

	public DeletePictureSlidePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
		super(guiCenter, fileIO, command, table, null, "13", LabelUtil.menuDelPicSlide, LabelUtil.lb_delete_pic_slide, LabelUtil.fileListSlide);
	}

	public DeletePictureSlidePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
		super(guiCenter, fileIO, command, null, client, "13", LabelUtil.menuDelPicSlide, LabelUtil.lb_delete_pic_slide, LabelUtil.fileListSlide);
	}
}
