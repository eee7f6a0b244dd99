/*
 * Builds a Swing panel where an operator types an ID and a name and sends a master-card write
 * command to a TAFF device through GuiCenter. The write button checks both fields and the TAFF
 * connection, offering an auto-connect if needed. SendCommand then reads a customer code from the
 * configuration file at fileIO's current path. A missing or blank code opens a confirm dialog and
 * then a customer-code dialog, which saves the config file and calls SendCommand again. On success
 * the form inside resultPanel is swapped for the panel from CallResultCommandPanel, and a renew
 * button appears that brings back an empty form. The four-argument constructor shows no body until
 * an admin login succeeds.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogCustomerCode;
import server.gui.dialogbox.DialogLogIn;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.obj.FormatFileCRU;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FileUtility;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;
import utility.plain.JTextFieldLimitReserve;
import utility.process.DestroyDialogbox;

public class WriteCardMasterPanel extends JPanel {
  private GuiCenter guiCenter = null;
  private FileIOManager fileIO = null;
  private String command = null;
  private JFrame frame = null;
  /**
   * Holds the confirm dialog opened most recently; AutoConnection, ChangePanel and
   * DisplayCustomerCode close it, so each relies on it being set by the dialog that invoked them.
   */
  private JDialog dlgConfirm = null;
  /**
   * detailPanel is the swappable child in resultPanel's center: first the input form, then the
   * command result, then a fresh form after a renew.
   */
  private JPanel detailPanel = null, resultPanel = null;
  private JButton btReNew = null;
  /**
   * Stays null when the three-argument constructor is used; only LoginAction reads it, and that
   * listener is wired up only by the four-argument constructor.
   */
  private PwdManager pwd = null;
  private DialogLogIn dlgLogin = null;
  private DestroyDialogbox dlgThread = null;
  private DialogCustomerCode dlgCustomer = null;
  private JTextFieldBorder txtID = null;
  private JTextFieldBorder txtName = null;

  /**
   * Builds the form at once with no login step.
   */
  public WriteCardMasterPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
    this.guiCenter = guiCenter;
    this.fileIO = fileIO;
    this.command = command;
    this.frame = guiCenter.getFrame();
    setLayout(new BorderLayout());
    this.add(CreateBody(), BorderLayout.CENTER);
  }

  /**
   * Adds no body here; the form is added only after LoginAction accepts the credentials, so the
   * panel stays empty if the login is cancelled.
   */
  public WriteCardMasterPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, PwdManager pwd) {
    this.guiCenter = guiCenter;
    this.fileIO = fileIO;
    this.command = command;
    this.pwd = pwd;
    this.frame = guiCenter.getFrame();
    setLayout(new BorderLayout());
    // LoginAction and CloseAction are instance field initializers, which run before this
    // constructor body, so they are already non-null when passed here.
    dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_write_master_card, LabelUtil.lb_log_in, LoginAction, CloseAction, false, "group-key.png");
    dlgThread = new DestroyDialogbox(dlgLogin);
    dlgThread.start();
    dlgLogin.getUserField().grabFocus();
  }

  private JComponent CreateBody() {
    Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
    JPanel panelDetail = new PanelBasicClose(LabelUtil.menuCardWriteMaster, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
    panelDetail.add(CreateDetails(), BorderLayout.CENTER);
    return panelDetail;
  }

  private JComponent CreateDetails() {
    JPanel introPanel = new JPanel(new BorderLayout());
    introPanel.add(new PanelTitleInner("write-card.png", LabelUtil.menuCardWriteMaster, FontUtil.angsaBOLD14, LabelUtil.lb_write_card_master, FontUtil.serifNomal11), BorderLayout.CENTER);
    introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
    detailPanel = new JPanel(new BorderLayout());
    detailPanel.setBackground(Color.WHITE);
    // CreateMasterCardPanel assigns txtID and txtName, which the write listener and
    // GenerateDataRequest read later.
    detailPanel.add(CreateMasterCardPanel(), BorderLayout.CENTER);
    resultPanel = new JPanel(new BorderLayout());
    resultPanel.setBorder(new ShadowBorder());
    resultPanel.setBackground(Color.WHITE);
    resultPanel.add(detailPanel, BorderLayout.CENTER);
    resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
    //out line 
    JPanel outlinePanel = new JPanel(new BorderLayout());
    outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
    outlinePanel.add(resultPanel, BorderLayout.CENTER);
    JPanel panelBody = new JPanel(new BorderLayout());
    panelBody.add(introPanel, BorderLayout.PAGE_START);
    panelBody.add(outlinePanel, BorderLayout.CENTER);
    return panelBody;
  }

  private JComponent CreateButton() {
    ButtonCenter btWriteCard = new ButtonCenter(LabelUtil.menuCardWriteMaster, FontUtil.angsaNormal11);
    btWriteCard.setName(LabelUtil.menuCardWriteMaster);
    btWriteCard.addActionListener(WriteCardMaster);
    Component[] compArray = {btWriteCard};
    guiCenter.RegisterMouseListener(compArray);

    JPanel buttonPanel = new JPanel(new SpringLayout());
    buttonPanel.setBackground(Color.WHITE);
    buttonPanel.add(btWriteCard);

    SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);
    JPanel bottomPanel = new JPanel(new BorderLayout());
    bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
    bottomPanel.setBackground(Color.WHITE);
    bottomPanel.add(buttonPanel, BorderLayout.EAST);
    return bottomPanel;
  }

  private JComponent CreateButtonReNew() {
    Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

    Accessory accessor = new Accessory();
    btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true, StringUtil.createImageIcon(this.getClass(), "app-windows-new.png", true), StringUtil.createImageIcon(this.getClass(), "app-windows-new-rollver.png", true), "", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
    btReNew.setName("Write Master Card Renew");
    // Hidden until SendCommand shows a result; NewMenuAction hides it again once the form is
    // restored.
    btReNew.setVisible(false);
    Component[] compArray = {btReNew};
    guiCenter.RegisterMouseListener(compArray);
    return btReNew;
  }

  private JComponent CreateMasterCardPanel() {
    txtID = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
    // The limit of 16 matches the width GenerateDataRequest pads the ID to, which keeps the name's
    // position in the request fixed.
    txtID.setDocument(new JTextFieldLimitReserve(16, true));

    JPanel idPanel = new JPanel(new SpringLayout());
    idPanel.setBackground(Color.WHITE);
    idPanel.add(new MyLabelUI(LabelUtil.lb_id_card));
    idPanel.add(txtID);
    SpringUtilities.makeGridColRow(idPanel, 1, 2, 30, 10, 10, 3, 10, 0, 30, 180);
    txtName = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
    // Same 16 limit as the ID, matching the name's padded slot in the request.
    txtName.setDocument(new JTextFieldLimit(16, true, false));

    JPanel namePanel = new JPanel(new SpringLayout());
    namePanel.setBackground(Color.WHITE);
    namePanel.add(new MyLabelUI(LabelUtil.lb_type_name));
    namePanel.add(txtName);
    SpringUtilities.makeGridColRow(namePanel, 1, 2, 30, 10, 10, 3, 10, 0, 30, 180);
    JPanel dataPanel = new JPanel(new BorderLayout());
    dataPanel.add(idPanel, BorderLayout.WEST);
    dataPanel.add(namePanel, BorderLayout.CENTER);
    JLabel labelIDCard = new JLabel(" Data for write master card ");
    labelIDCard.setForeground(Color.BLUE);

    JPanel idcardPanel = new JPanel(new BorderLayout());
    idcardPanel.setBackground(Color.WHITE);
    // Width 0 only sets a fixed preferred height; BorderLayout in the parent still stretches the
    // width.
    idcardPanel.setPreferredSize(new Dimension(0, 90));
    idcardPanel.setBorder(new ComponentTitledBorder(labelIDCard, idcardPanel, FontUtil.serifNomal11, idcardPanel.getBackground(), 4));
    idcardPanel.add(dataPanel, BorderLayout.PAGE_END);
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(Color.WHITE);
    panel.setBorder(new EmptyBorder(10, 10, 10, 10));
    panel.add(idcardPanel, BorderLayout.PAGE_START);
    return panel;
  }

  private void SendCommand() {
    // Runs only after WriteCardMaster has made sure both fields are non-blank.
    if (guiCenter.CheckSelectTAFF()) {
      String customerCode = fileIO.getMasterCard(fileIO.getCurPath());
      // A null code takes the no-file path (haveFile false), so the later save builds a whole new
      // config rather than patching existing bytes.
      if (customerCode == null) {
        dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, "Confirm File", "Now !, Configuration file not found.\nAre you want to set configuration file?", ChangePanel, new DisplayCustomerCode(false), null);
        dlgConfirm.setVisible(true);
      } else if (!customerCode.equals("***") && customerCode.trim().length() != 0) {
        // The old detail panel must be removed before the result panel is added to the same center
        // slot; invalidate and validate then lay out the new child.
        resultPanel.remove(detailPanel);
        detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest(customerCode));
        resultPanel.add(detailPanel, BorderLayout.CENTER);
        resultPanel.invalidate();
        resultPanel.validate();
        btReNew.setVisible(true);
      } else {
        dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, "Confirm File", "Now !, Configuration file not found.\nAre you want to set configuration file?", ChangePanel, new DisplayCustomerCode(true), null);
        dlgConfirm.setVisible(true);
      }
    } else {
      guiCenter.ShowDialogWarningSelectTAFF();
    }
  }

  private byte[] GenerateDataRequest(String customerCode) {

    byte[] arr_data = null;
    try {
      // The data is ID padded to 16, name padded to 16, the customer code, then "01". For example,
      // ID "A12", name "BOX" and code "ABC" give a 16+16+3+2 = 37-character string before it is
      // encoded with LabelUtil.fontThaiByte.
      arr_data = (StringUtil.padStr(txtID.getText().trim(), 16, ' ', false) + StringUtil.padStr(txtName.getText().trim(), 16, ' ', false) + customerCode + "01").getBytes(LabelUtil.fontThaiByte);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // The request is laid out as the data bytes, then the app-code and sector bytes TAFFCommand
    // returns for 2, then the single byte of "1".
    byte[] arr_app = TAFFCommand.getAppcodeAndSector(2);
    byte[] arr_clsTrans = "1".getBytes();

    // The size is the sum of the three parts; with the 37-character example, that is the encoded
    // data length plus arr_app.length plus 1.
    byte result[] = new byte[arr_data.length + arr_app.length + arr_clsTrans.length];
    System.arraycopy(arr_data, 0, result, 0, arr_data.length);
    System.arraycopy(arr_app, 0, result, arr_data.length, arr_app.length);
    System.arraycopy(arr_clsTrans, 0, result, arr_data.length + arr_app.length, arr_clsTrans.length);

    return result;
  }

  ActionListener WriteCardMaster = new ActionListener() {
    public void actionPerformed(ActionEvent ac) {
      // The checks run in order: the ID must be non-blank, then the name, then the connection. The
      // first failure shows a warning and moves focus to the field at fault.
      if (txtID.getText().trim().length() == 0) {
        Dialogbox.createDialogWarning(frame, "Warning Insert Data", "Please Insert ID for write master card ! ", 290, 50);
        txtID.grabFocus();
      } else if (txtName.getText().trim().length() == 0) {
        Dialogbox.createDialogWarning(frame, "Warning Insert Data", "Please Insert Name for write master card! ", 290, 50);
        txtName.grabFocus();
      } else if (guiCenter.checkConnectionTAFF()) {
        SendCommand();
      } else {
        // When there is no connection, the command is not sent now; AutoConnection sends it only
        // if the user confirms and the connection succeeds.
        dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
        dlgConfirm.setVisible(true);
      }
    }
  };

  ActionListener AutoConnection = new ActionListener() {
    public void actionPerformed(ActionEvent ac) {
      dlgConfirm.setVisible(false);
      dlgConfirm.dispose();
      // If auto-connect fails, nothing is sent and the form stays as it was.
      if (guiCenter.GenerateAutoConnect()) {
        SendCommand();
      }
    }
  };

  /**
   * Restores an empty input form in place of the result panel that SendCommand showed.
   */
  class NewMenuAction extends AbstractAction {
    protected NewMenuAction() {
      super("NewMenu Control");
    }

    public void actionPerformed(ActionEvent e) {
      resultPanel.remove(detailPanel);
      // CreateMasterCardPanel builds new text fields and reassigns txtID and txtName, so the
      // earlier entries are discarded.
      detailPanel = (JPanel) CreateMasterCardPanel();
      resultPanel.add(detailPanel, BorderLayout.CENTER);
      resultPanel.invalidate();
      resultPanel.validate();
      btReNew.setVisible(false);
    }
  }

  //--------------- Event for admin login
  ActionListener CloseAction = new ActionListener() {
    // Cancelling the login leaves the panel without a body and clears GuiCenter's login command
    // with an empty string.
    public void actionPerformed(ActionEvent e) {
      if (dlgLogin != null) {
        dlgLogin.setVisible(false);
        dlgLogin.dispose();
      }
      guiCenter.setLoginCommand("");
    }
  };

  ActionListener LoginAction = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      if (dlgLogin != null) {
        String userLogin = dlgLogin.getUserName();
        String passLogin = dlgLogin.getPassWord();

        // On a match the body is built and added now, because the four-argument constructor
        // skipped it.
        if (pwd.checkPasswordLogIn(userLogin, passLogin, true)) {
          add(CreateBody(), BorderLayout.CENTER);

          // The DestroyDialogbox thread gets setDone(false) before the dialog is hidden and
          // disposed.
          dlgThread.setDone(false);
          dlgLogin.setVisible(false);
          dlgLogin.dispose();

          invalidate();
          validate();

          // Records this panel's command as the logged-in command, the counterpart of CloseAction
          // setting it to "".
          guiCenter.setLoginCommand(command);
        } else {
          // On wrong credentials the dialog stays open and shows an error label, so the user can
          // retry.
          dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);
        }
      }
    }
  };

  //------------------Configuration Card ---------------
  ActionListener ChangePanel = new ActionListener() {
    // Closes the confirm dialog and hands control to the TAFF selection panel with "TAFFConfig",
    // leaving this panel's form unsent.
    public void actionPerformed(ActionEvent arg0) {
      if (dlgConfirm != null) {
        dlgConfirm.setVisible(false);
        dlgConfirm.dispose();
      }
      guiCenter.CallSelectTAFFPanel("TAFFConfig");
    }
  };

  /**
   * Carries haveFile from SendCommand through to SaveConfigFile; it decides whether the save
   * patches the current file or writes a new config.
   */
  class DisplayCustomerCode extends AbstractAction {
    boolean haveFile = false;

    protected DisplayCustomerCode(boolean haveFile) {
      super("Displaydlg Customer Code Control");
      this.haveFile = haveFile;
    }

    public void actionPerformed(ActionEvent e) {
      dlgConfirm.setVisible(false);
      dlgConfirm.dispose();
      dlgCustomer = new DialogCustomerCode(frame, "Insert Customer Code", new SaveConfigFile(haveFile));
      dlgCustomer.setVisible(true);
    }
  }

  class SaveConfigFile extends AbstractAction {
    boolean haveFile = false;

    protected SaveConfigFile(boolean haveFile) {
      super("Save config Control");
      this.haveFile = haveFile;
    }

    /**
     * The code must be exactly 3 characters; empty or other lengths keep the dialog open with a
     * red message (for example "AB" gets the 3-character warning). A valid code is saved and
     * SendCommand is called again, which now reads the new code.
     */
    public void actionPerformed(ActionEvent e) {
      if (dlgCustomer != null) {
        String customerCode = dlgCustomer.getTxtCustomer();
        if (customerCode.length() == 0) {
          dlgCustomer.ChangeIntro("Please insert customer code !", Color.RED);
        } else if (customerCode.length() != 3) {
          dlgCustomer.ChangeIntro("Please insert customer code 3 character!", Color.RED);
        } else {
          // Resets the message colour to black before closing, so a reopened dialog does not start
          // in the error state.
          dlgCustomer.ChangeIntro("Please insert customer code 3 character!", Color.BLACK);
          dlgCustomer.setVisible(false);
          dlgCustomer.dispose();
          //---------- Write customer code to config file -------            
          if (haveFile) {
            // If the file cannot be read into bytes, a fresh FormatFileCRU config carrying the
            // code is written in its place.
            byte[] b = FileUtility.readFileToByte(fileIO.getCurPath());
            if (b == null) {
              FormatFileCRU CRUconfig = new FormatFileCRU();
              CRUconfig.setCustomerCode(customerCode);
              FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), LabelUtil.fileMU, CRUconfig.getDataCFG());
            } else {
              byte[] b_customer_code = customerCode.getBytes();
              // Overwrites the bytes starting at offset 135 of the existing file with the code's
              // bytes in the default charset; a 3-byte code fills 135 to 137, so the file must be
              // at least 138 bytes long or arraycopy throws.
              System.arraycopy(b_customer_code, 0, b, 135, b_customer_code.length);
              FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), LabelUtil.fileMU, b);
            }
          } else {
            // With no existing config, a new FormatFileCRU is always built and written, replacing
            // whatever is at the path.
            FormatFileCRU CRUconfig = new FormatFileCRU();
            CRUconfig.setCustomerCode(customerCode);
            FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), LabelUtil.fileMU, CRUconfig.getDataCFG());
          }
          //------------Send command-----
          SendCommand();
        }
      }
    }
  }
}
