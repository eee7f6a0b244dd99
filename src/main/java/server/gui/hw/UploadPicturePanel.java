/*
 * Builds a Swing panel where the user picks a picture file, previews it, and sends the file's
 * bytes as a command request through GuiCenter. OpenFileAction fills the read-only path field and
 * the preview label. The upload listener checks the connection and the path, and SendCommand then
 * swaps detailPanel inside resultPanel for the panel GuiCenter returns and shows the renew button.
 * NewMenuAction undoes this with a fresh picture panel and hides the button again. Without a
 * connection, a confirm dialog offers AutoConnection, which reruns the upload after a successful
 * connect.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FileUtility;
import utility.file.FilterFile;
import utility.file.Picture;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * All handlers share detailPanel, resultPanel, btReNew, txtPic and labelPic, so each swap of the
 * center panel must keep those fields pointing at the components actually on screen.
 */
public class UploadPicturePanel extends JPanel  {

    private GuiCenter guiCenter = null;
    private FileIOManager fileIO = null;
    /**
     * Passed unchanged to GuiCenter.CallResultCommandPanel to pick the result panel for this
     * request.
     */
    private String command = null;
    private JFrame frame = null;
    /**
     * Kept in a field so AutoConnection, which runs later from the dialog, can hide and dispose
     * the same dialog.
     */
    private JDialog dlgConfirm = null;
    /**
     * Always the component currently at resultPanel's center. remove(detailPanel) in SendCommand
     * and NewMenuAction only works if this field is updated on every swap.
     */
    private JPanel detailPanel = null;
    private JPanel resultPanel  = null;
    /**
     * Hidden until SendCommand shows a result; it is the only way back to the selection view.
     */
    private JButton btReNew	  = null;

    /**
     * Holds the chosen path exactly as the chooser returned it. GenerateDataRequest reads it when
     * the upload button is pressed, not when the file is chosen.
     */
    private JTextFieldBorder txtPic = null;
    private JLabel labelPic = null;

    /**
     * Instance field initializers, including UploadPicture and AutoConnection, run before this
     * body, so the listeners exist by the time CreateButton wires them.
     */
    public UploadPicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {

        this.guiCenter = guiCenter;
        this.fileIO   = fileIO;
        this.command = command;
        // The frame is captured once and parents the file chooser and every warning dialog.
        this.frame = guiCenter.getFrame();

        // ------------------ Set up the content pane. ---------------
        setLayout(new BorderLayout());
        // Must follow the field assignments, because CreatePicturePanel reads fileIO for the
        // chooser's start folder and frame for OpenFileAction.
        add(CreateBody(), BorderLayout.CENTER);

    }

    private JComponent CreateBody() {

        // ------------------------ Detail Panel ----------------------------
        Border emptyBorder	= new EmptyBorder(0, 0, 0, 0);
        JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetPicture, Color.white,
                                FontUtil.angsaBOLD12, emptyBorder, null, 10,"close-box-red.png", null,null,null,guiCenter);

        panelDetail.add( CreateDetails(), BorderLayout.CENTER );
        return panelDetail;
    }

    private JComponent CreateDetails() {

        // ------------------ North Panel  ---------------------------------
        JPanel introPanel = new JPanel(new BorderLayout());
        introPanel.add(
                new PanelTitleInner("image-upload.png",
                                    LabelUtil.menuSetPicture, FontUtil.angsaBOLD14,
                                    LabelUtil.lb_upload_picture, FontUtil.serifNomal11),BorderLayout.CENTER);
        // The renew button sits at the header's east edge but stays invisible until a result is
        // shown.
        introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

        // --------------------- Center Panel -------------------------------
        detailPanel = new JPanel(new BorderLayout());
        detailPanel.setBackground(Color.WHITE);
        detailPanel.add(CreatePicturePanel(), BorderLayout.CENTER);

        resultPanel = new JPanel(new BorderLayout());
        resultPanel.setBorder(new ShadowBorder());
        resultPanel.setBackground(Color.WHITE);
        resultPanel.add(detailPanel, BorderLayout.CENTER);
        // The upload button stays below whatever panel is swapped into the center, so it remains
        // usable after a result appears.
        resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

        JPanel outlinePanel = new JPanel(new BorderLayout());
        outlinePanel.setBorder( new EmptyBorder(1,4,2,2));
        outlinePanel.add(resultPanel, BorderLayout.CENTER);

        JPanel panelBody = new JPanel(new BorderLayout());
        panelBody.add(introPanel, BorderLayout.PAGE_START);
        panelBody.add(outlinePanel, BorderLayout.CENTER);

        return panelBody;
    }

    private JComponent CreateButton() {

        ButtonCenter btSetPic = new ButtonCenter(LabelUtil.menuSetPicture, FontUtil.angsaNormal11);
        btSetPic.setName(LabelUtil.menuSetPicture);
        // UploadPicture is a field initialized before the constructor body runs, so it is non-null
        // here even though it is declared further down.
        btSetPic.addActionListener(UploadPicture);


        Component[] compArray = { btSetPic};
        guiCenter.RegisterMouseListener(compArray);

        JPanel buttonPanel = new JPanel(new SpringLayout());
        buttonPanel.setBackground(Color.WHITE);
        buttonPanel.add(btSetPic);

        SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0 , 0,
                                       10,10, 25, 150);//rows, cols, xPad, yPad

        // --------- Panel : Bottom Button Right ajust  ---------
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.setBorder( new EmptyBorder(7,0,0,0));
        bottomPanel.setBackground(Color.WHITE);
        bottomPanel.add(buttonPanel, BorderLayout.EAST);

        return bottomPanel;
    }

    private JComponent CreateButtonReNew() {

        Border empBorder 		 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Border empOutlineBorder  = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        Accessory accessor 		 = new Accessory();
        btReNew = accessor.createButton(LabelUtil.bt_renew, "",  new NewMenuAction(), null, true,
                   StringUtil.createImageIcon(getClass(), "app-windows-new.png", true),
                   StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true),
                   "", FontUtil.angsaNormal10,
                   Color.WHITE,  Color.BLACK, empBorder, empOutlineBorder, -3,false);
        btReNew.setName("Upload Picture Renew");
        // Starts hidden; only SendCommand shows it and only NewMenuAction hides it again.
        btReNew.setVisible(false);

        Component[] compArray = { btReNew};
        guiCenter.RegisterMouseListener(compArray);

        return btReNew;
    }

    /**
     * Creates a new txtPic, labelPic and chooser on every call. When NewMenuAction rebuilds the
     * panel, the old path and preview are dropped and the chooser reopens at fileIO's current
     * path.
     */
    private JComponent CreatePicturePanel(){

        txtPic = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal12);
        // Read-only, so the only way to set a path is OpenFileAction, which sets it only after the
        // picture loads.
        txtPic.setEditable(false);
        txtPic.setBackground(Color.WHITE);

        CreateFileChooser chooser = new CreateFileChooser();
        JFileChooser chooserFile = chooser.createFileChooserOpen(
                fileIO.getCurPath(),
                FilterFile.getFilterBMP());

        ButtonCenter btOpenFile = new ButtonCenter(LabelUtil.bt_browser, null);
        btOpenFile.addActionListener(new OpenFileAction(frame, chooserFile));

        JPanel panelPic = new JPanel(new SpringLayout());
        panelPic.add(txtPic);
        panelPic.add(btOpenFile);

        SpringUtilities.makeCompactGridSouthDifXcolLast(
                panelPic,
                1, 2, //rows, cols
                0, 0,        //initX, initY
                1,3,        //xPad, yPad
                0, 20,         //left, right
                20, 300);      //bottom, bottomTxtHeight


        JLabel lbRemark = new JLabel();
        lbRemark.setFont(FontUtil.angsaNormal12);
        lbRemark.setForeground(Color.BLUE);
        lbRemark.setText("*** Automatic resize by software ***");

        JLabel lbRemark1 = new JLabel();
        lbRemark1.setFont(FontUtil.angsaNormal12);
        lbRemark1.setText("# Dimensions 480 x 182 Pixels for CRU-67 ( width x height )");

        JLabel lbRemark2 = new JLabel();
        lbRemark2.setFont(FontUtil.angsaNormal12);
        lbRemark2.setText("# Dimensions 800 x 480 Pixels for CRU-71 ( width x height )");

        JPanel topPanel = new JPanel(new SpringLayout());
        topPanel.setBackground(Color.WHITE);
        topPanel.add(new MyLabelUI("Select Picture: "));
        topPanel.add(panelPic);

        // Blank labels fill the first column, so each remark lines up under the path field in the
        // 4 by 2 grid: eight components give four rows of two.
        topPanel.add(new MyLabelUI(""));
        topPanel.add(lbRemark);

        topPanel.add(new MyLabelUI(""));
        topPanel.add(lbRemark1);

        topPanel.add(new MyLabelUI(""));
        topPanel.add(lbRemark2);

        SpringUtilities.makeGridColRow(topPanel,
                4, 2, // Row Col
                40,10, 8,3,// left, right, bottom,txtBottom
                0, 20, 20, 400);//initX, initY, xPad, yPad

        labelPic = new JLabel();

        JPanel picPanel = new JPanel(new GridBagLayout());
        picPanel.setBackground(Color.WHITE);
        // The preview area's preferred size matches the first dimensions in the remark text.
        // GridBagLayout with a single unconstrained child keeps the image centered.
        picPanel.setPreferredSize(new Dimension(480,182));
        picPanel.add(labelPic);

        JPanel descBody = new JPanel(new BorderLayout());
        descBody.add(topPanel, BorderLayout.NORTH);
        descBody.add(picPanel, BorderLayout.CENTER);

        JPanel panelBody = new JPanel( new BorderLayout() );
        panelBody.setBackground(Color.WHITE);
        panelBody.setBorder(new EmptyBorder(10,10,10,10));
        panelBody.add(descBody, BorderLayout.PAGE_START);

        return panelBody;
    }

    //-------------------------------------------------
    private void SendCommand(){


        // The request is built and sent only after GuiCenter.CheckSelectTAFF passes; otherwise
        // GuiCenter shows its own warning and the view stays unchanged.
        if(guiCenter.CheckSelectTAFF())
        {
            resultPanel.remove(detailPanel);
            // The file bytes are read at this point, so changes to the file after it was chosen
            // are what get sent.
            detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command,GenerateDataRequest());
            resultPanel.add(detailPanel, BorderLayout.CENTER);

            // invalidate then validate makes resultPanel lay out the new center panel right away.
            resultPanel.invalidate();
            resultPanel.validate();
            btReNew.setVisible(true);
        }
        else{
            guiCenter.ShowDialogWarningSelectTAFF();
        }

    }

    private byte[] GenerateDataRequest(){

        // Uses the trimmed text of txtPic as the file path, the same value UploadPicture already
        // checked is not blank.
        return FileUtility.readFileToByte(txtPic.getText().trim());
    }

    //------------ Button Listener ----------------------

    ActionListener UploadPicture  = new ActionListener() {

        public void actionPerformed(ActionEvent ac) {

            // The connection is checked before the path, so with no connection the user is offered
            // a connect first, even when no file is chosen.
            if(guiCenter.checkConnectionTAFF())
            {
                if(txtPic.getText().trim().length() != 0)
                {
                    SendCommand();
                }
                else{
                    Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_file, LabelUtil.msg_err_no_file_pic, 300, 50);
                }
            }
            else{

                // Stored in dlgConfirm before it is shown, because AutoConnection closes it
                // through that field.
                dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
                        LabelUtil.dlg_program_connect,
                        LabelUtil.msg_confirm_program_connect,
                        AutoConnection, null, null);
                dlgConfirm.setVisible(true);
            }

        }
    };

    //-------------- AutoConnection ----------------------
    ActionListener AutoConnection= new ActionListener() {

        public void actionPerformed(ActionEvent arg0) {
            // The dialog is closed before the connect attempt. UploadPicture, with its blank-path
            // check, runs again only when guiCenter.GenerateAutoConnect returns true.
            dlgConfirm.setVisible(false);
            dlgConfirm.dispose();
            if( guiCenter.GenerateAutoConnect() )
                UploadPicture.actionPerformed(arg0);
        }
    };

    class NewMenuAction extends AbstractAction
    {
        protected NewMenuAction()
        {
            super("NewMenu Control");
        }

        public void actionPerformed(ActionEvent e)
        {
            // Reverses SendCommand: the result panel is replaced by a newly built selection panel,
            // which also rebinds txtPic and labelPic to the new components.
            resultPanel.remove(detailPanel);
            detailPanel = (JPanel) CreatePicturePanel();
            resultPanel.add(detailPanel, BorderLayout.CENTER);

            resultPanel.invalidate();
            resultPanel.validate();
            btReNew.setVisible(false);
        }
    }

    class OpenFileAction extends AbstractAction
    {
        JFrame frame;
        JFileChooser chooser;

        OpenFileAction(JFrame frame, JFileChooser chooser)
        {
            super("Open...");
            this.chooser = chooser;
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent arg0) {

            ImageIcon icon;
            // Blocks until the user closes the chooser; only APPROVE_OPTION goes on to load the
            // file.
            int returnVal = chooser.showOpenDialog(frame);
            if((chooser != null) && (returnVal == JFileChooser.APPROVE_OPTION))
            {
                // The reformatted path is used only to load the Picture, while txtPic below stores
                // the unconverted getPath value that GenerateDataRequest later reads.
                String pathPic = StringUtil.changeFormatPath( chooser.getSelectedFile().getPath());
                Picture pic = new Picture(pathPic);
                icon = pic.getImageIcon();
                // A null icon means Picture could not provide an image. The field and preview are
                // then cleared, so no earlier path stays selected, and a later upload press hits
                // the blank-path warning.
                if(icon != null)
                {
                    txtPic.setText(chooser.getSelectedFile().getPath());
                    labelPic.setIcon(icon);
                }
                else{
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_set_file,
                            "File size 255 KB (262,134 bytes) \nAnd Dimensions 480 x 182 Only \nPlease check size picture again",
                            300, 50);
                    txtPic.setText("");
                    labelPic.setIcon(null);
                }

            }

        }
    }

}
