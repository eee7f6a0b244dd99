/*
 * Builds a Swing panel that deletes captured pictures, either within a chosen start/end date range
 * or all at once, and hands the request to GuiCenter, whose returned panel replaces the date form.
 * The four-argument constructor first shows a login dialog and adds the body only after
 * LoginAction accepts the password, while the three-argument constructor builds the body at once.
 * Both delete buttons set typeDel and check the connection, offering the AutoConnection prompt if
 * there is none, before reaching SendCommand. SendCommand validates the range through
 * GenerateDataRequest. The renew button, shown after a result, rebuilds the date form so another
 * request can be made.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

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

import server.data.EmployeeDB;
import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogLogIn;
import server.gui.utility.DialogCalendarPanel;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;

/**
 * The ActionListener fields below are instance initializers, so Java assigns them before either
 * constructor body runs; that is why the login dialog and CreateButton receive non-null listeners.
 */
public class DeleteCapturePicturePanel extends JPanel {
    private GuiCenter guiCenter = null;
    private FileIOManager fileIO = null;
    /**
     * command is passed unchanged to CallResultCommandPanel and, after a successful login, to
     * setLoginCommand.
     */
    private String command = null;
    private JFrame frame = null;
    /**
     * dlgConfirm is shared by both delete listeners and by AutoConnection, so it holds whichever
     * connection prompt was opened last.
     */
    private JDialog dlgConfirm = null;
    private JDialog dlgConfirmDel = null;
    private JPanel detailPanel = null;
    private JPanel resultPanel = null;
    private JButton btReNew = null;
    private PwdManager pwd = null;
    private DialogLogIn dlgLogin = null;
    private DestroyDialogbox dlgThread = null;
    /**
     * false means a date-range delete and true means delete-all; each delete button sets it before
     * anything reads it, and both GenerateDataRequest and SendCommand branch on it.
     */
    private boolean typeDel = false;
    /**
     * The two date fields are reassigned each time CreateDateTimePanel runs, so the date getters
     * always read the fields of the form currently on screen.
     */
    private JTextFieldBorder txtStDate = null;
    private JTextFieldBorder txtEndDate = null;

    public DeleteCapturePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
        this.guiCenter = guiCenter;
        this.fileIO = fileIO;
        this.command = command;
        frame = guiCenter.getFrame();
        setLayout(new BorderLayout());
        add(CreateBody(), BorderLayout.CENTER);
    }

    /**
     * Unlike the three-argument constructor, this one adds no body; the panel stays empty until
     * LoginAction succeeds and calls CreateBody.
     */
    public DeleteCapturePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, PwdManager pwd) {
        this.guiCenter = guiCenter;
        this.fileIO = fileIO;
        this.command = command;
        this.pwd = pwd;
        frame = guiCenter.getFrame();
        setLayout(new BorderLayout());
        dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_delete_capture_pic, LabelUtil.lb_log_in, LoginAction, CloseAction,
                false, "group-key.png");
        // The login dialog is handed to a DestroyDialogbox thread that is started right away;
        // LoginAction later calls setDone(false) on it.
        dlgThread = new DestroyDialogbox(dlgLogin);
        dlgThread.start();
        dlgLogin.getUserField().grabFocus();
    }

    private JComponent CreateBody() {
        Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
        JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDeleteCapturePic, Color.white, FontUtil.angsaBOLD12,
                emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
        panelDetail.add(CreateDetails(), BorderLayout.CENTER);
        return panelDetail;
    }

    /**
     * Lays out a title row with the hidden renew button on its east side, then a shadowed
     * resultPanel. The center of resultPanel holds detailPanel (the date form, later the command
     * result), and its bottom holds the two delete buttons. Both panels are kept in fields because
     * SendCommand and NewMenuAction swap detailPanel in place.
     */
    private JComponent CreateDetails() {
        JPanel introPanel = new JPanel(new BorderLayout());
        introPanel.add(new PanelTitleInner("delete-data.png", LabelUtil.menuDeleteCapturePic, FontUtil.angsaBOLD14,
                LabelUtil.lb_select_taff_param + LabelUtil.menuDeleteCapturePic, FontUtil.serifNomal11), BorderLayout.CENTER);
        introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

        detailPanel = new JPanel(new BorderLayout());
        detailPanel.setBackground(Color.WHITE);
        detailPanel.add(CreateDateTimePanel(), BorderLayout.CENTER);

        resultPanel = new JPanel(new BorderLayout());
        resultPanel.setBorder(new ShadowBorder());
        resultPanel.setBackground(Color.WHITE);
        resultPanel.add(detailPanel, BorderLayout.CENTER);
        resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

        JPanel outlinePanel = new JPanel(new BorderLayout());
        outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
        outlinePanel.add(resultPanel, BorderLayout.CENTER);

        JPanel panelBody = new JPanel(new BorderLayout());
        panelBody.add(introPanel, BorderLayout.PAGE_START);
        panelBody.add(outlinePanel, BorderLayout.CENTER);
        return panelBody;
    }

    private JComponent CreateButton() {
        ButtonCenter btDelAllCapture = new ButtonCenter("Delete All Capture Pictures", FontUtil.angsaNormal11);
        btDelAllCapture.setName("Delete All Capture Pictures");
        btDelAllCapture.addActionListener(DeleteAllCapture);

        ButtonCenter btDeleteCapture = new ButtonCenter(LabelUtil.menuDeleteCapturePic, FontUtil.angsaNormal11);
        btDeleteCapture.setName(LabelUtil.menuDeleteCapturePic);
        btDeleteCapture.addActionListener(DeleteCapture);

        Component[] compArray = { btDeleteCapture, btDelAllCapture };
        guiCenter.RegisterMouseListener(compArray);

        JPanel buttonPanel = new JPanel(new SpringLayout());
        buttonPanel.setBackground(Color.WHITE);
        buttonPanel.add(btDelAllCapture);
        buttonPanel.add(btDeleteCapture);
        SpringUtilities.makeGridButton(buttonPanel, 1, 2, 100, 0, 5, 0, 10, 10, 25, 170);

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
        btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true,
                StringUtil.createImageIcon(getClass(), "app-windows-new.png", true),
                StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true), "", FontUtil.angsaNormal10,
                Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
        btReNew.setName("Set Date/Time Renew");
        // The button stays hidden until SendCommand has replaced the form with a result.
        btReNew.setVisible(false);

        Component[] compArray = { btReNew };
        guiCenter.RegisterMouseListener(compArray);
        return btReNew;
    }

    /**
     * Creates both date fields from scratch, each filled only through its DialogCalendarPanel in
     * DatetimeUtil.formatDate, then resets both to today through GenerateCurrentDate. It runs once
     * while the body is built and again on every NewMenuAction.
     */
    private JComponent CreateDateTimePanel() {
        // Start Date
        txtStDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        txtStDate.setBackground(Color.WHITE);
        // The field is not editable, so its text keeps the calendar's fixed layout, which the
        // substring-based getters rely on.
        txtStDate.setEditable(false);

        DialogCalendarPanel calendarSt = null;
        calendarSt = new DialogCalendarPanel(frame, 15, txtStDate, StringUtil.createImageIcon(getClass(),
                "date-edit.png", true), DatetimeUtil.formatDate, Locale.US);
        calendarSt.setBackground(Color.WHITE);

        JPanel startDatePanel = new JPanel(new SpringLayout());
        startDatePanel.setBackground(Color.WHITE);
        startDatePanel.add(new MyLabelUI("Start Date:    "));
        startDatePanel.add(txtStDate);
        startDatePanel.add(calendarSt);
        SpringUtilities.makeCompactGridSouthDifXcolLast(startDatePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

        // End Date
        txtEndDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        txtEndDate.setBackground(Color.WHITE);
        txtEndDate.setEditable(false);

        DialogCalendarPanel calendarEnd = null;
        calendarEnd = new DialogCalendarPanel(frame, 15, txtEndDate, StringUtil.createImageIcon(getClass(),
                "date-edit.png", true), DatetimeUtil.formatDate, Locale.US);
        calendarEnd.setBackground(Color.WHITE);

        JPanel endDatePanel = new JPanel(new SpringLayout());
        endDatePanel.setBackground(Color.WHITE);
        endDatePanel.add(new MyLabelUI("End Date:    "));
        endDatePanel.add(txtEndDate);
        endDatePanel.add(calendarEnd);
        SpringUtilities.makeCompactGridSouthDifXcolLast(endDatePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

        JPanel innerDatePanel = new JPanel(new BorderLayout());
        innerDatePanel.add(startDatePanel, BorderLayout.BEFORE_LINE_BEGINS);
        innerDatePanel.add(endDatePanel, BorderLayout.CENTER);

        // Container Date Panel
        JLabel labelDate = new JLabel("Date");
        labelDate.setForeground(Color.BLUE);
        JPanel datePanel = new JPanel(new SpringLayout());
        datePanel.setBackground(Color.WHITE);
        datePanel.setBorder(new ComponentTitledBorder(labelDate, datePanel, FontUtil.serifNomal11,
                datePanel.getBackground(), 3));
        datePanel.add(innerDatePanel);
        SpringUtilities.makeGridColRow(datePanel, 1, 1, 10, 15, 0, 0, 0, 0, 70, 0);

        JPanel panelBody = new JPanel(new SpringLayout());
        panelBody.setBackground(Color.WHITE);
        panelBody.add(datePanel);
        SpringUtilities.makeGridColRow(panelBody, 1, 1, 10, 10, 0, 0, 0, 10, 100, 0);
        // Both fields start on the current day, so an untouched form requests a one-day range.
        GenerateCurrentDate();
        return panelBody;
    }

    /**
     * Acts only when guiCenter.CheckSelectTAFF() is true. For a range delete the payload is
     * "start,end" from GenerateDataRequest, and nothing is sent when that returns "" after a
     * failed check. For delete-all, GenerateDataRequest returns "", which is mapped to the
     * "delAll" marker so the block still runs. The marker is then turned back into "", so the
     * payload is zero bytes.
     */
    private void SendCommand() {
        if (guiCenter.CheckSelectTAFF()) {
            String dataRequest = GenerateDataRequest();

            String chkData = "";
            chkData = dataRequest;
            if (typeDel) {
                chkData = dataRequest.length() != 0 ? dataRequest : "delAll";
            }

            if (chkData != "") {
                chkData = chkData.equals("delAll") ? "" : dataRequest;

                // The form panel is removed and the panel from guiCenter is put into the same
                // slot; invalidate and validate relayout the container so the swap becomes
                // visible.
                resultPanel.remove(detailPanel);
                detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, chkData.getBytes());
                resultPanel.add(detailPanel, BorderLayout.CENTER);
                resultPanel.invalidate();
                resultPanel.validate();
                // Showing the renew button is the only way back to the date form once a result is
                // displayed.
                btReNew.setVisible(true);
            }
        }
        else {
            guiCenter.ShowDialogWarningSelectTAFF();
        }
    }

    /**
     * Does work only for range deletes. It returns "" for delete-all, or when any check fails,
     * with each failed check showing its own warning. Dates are compared as yyyymmdd numbers, so
     * numeric order equals calendar order, and an end date before the start date is refused.
     */
    private String GenerateDataRequest() {
        String result = "";
        if (!typeDel) {
            boolean isSending = true;
            if (new BigDecimal(getEndDate()).compareTo(new BigDecimal(getStartDate())) == -1) {
                // Wrong set date & time
                isSending = false;
                Dialogbox
                        .createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time + " " + LabelUtil.menuDeleteCapturePic,
                                "Can't Set Date : \n" + "Because start date over end date\nwrong. Please set date again.", 300,
                                70);
            }

            // getStartDate2 and getEndDate2 supply ddmmyyyy strings for daysBetween. A span above
            // 31 days is refused, and the per-employee limit below is then skipped.
            int daysSelect = DatetimeUtil.daysBetween(getStartDate2(), getEndDate2());
            if (daysSelect > 31) {
                isSending = false;
                Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time + " "
                        + LabelUtil.menuDeleteCapturePic, "Can't set date over 31 days.\nPlease set date again.", 300, 70);
            }
            else {
                EmployeeDB empDB = new EmployeeDB(fileIO.getPathXML());
                int maxScan = 10, maxDelete = 40000;
                // The allowed days equal maxDelete divided by the employee count times maxScan,
                // using integer division. For example, 300 employees give 3000, and 40000/3000 =
                // 13, so 13 or more days are refused. With 100 employees the product is 4000 and
                // the limit is 10.
                int countEmployee = empDB.getDataIDTable().length * maxScan;

                if ((maxDelete / countEmployee) <= daysSelect) {
                    isSending = false;
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time + " "
                            + LabelUtil.menuDeleteCapturePic, "Can't set date over " + (maxDelete / countEmployee) + " days.\n" +
                            "Please set date again.", 300, 70);
                }
            }
            // One click can raise several warnings, because a failed order check does not stop the
            // later checks; any failure leaves the result empty.
            if (isSending) {
                result = getStartDate() + "," + getEndDate();
            }
        }
        return result;
    }

    /**
     * Both fields get the same formatted current date.
     */
    private void GenerateCurrentDate() {
        txtStDate.setText(DatetimeUtil.formatDate.format(new Date()));
        txtEndDate.setText(DatetimeUtil.formatDate.format(new Date()));
    }

    /**
     * Expects text laid out as two day digits, a separator, two month digits, a separator and four
     * year digits. It takes positions 6-9, 3-4 and 0-1 to return yyyymmdd, the form sent in the
     * request and compared numerically.
     */
    private String getStartDate() {
        String result = "";
        result += txtStDate.getText().substring(6, 10); // yyyy
        result += txtStDate.getText().substring(3, 5);  // mm
        result += txtStDate.getText().substring(0, 2);  // dd
        return result;
    }

    /**
     * Takes the same positions in their original order without separators, giving ddmmyyyy for
     * DatetimeUtil.daysBetween.
     */
    private String getStartDate2() {
        String result = "";
        result += txtStDate.getText().substring(0, 2);  // dd
        result += txtStDate.getText().substring(3, 5);  // mm
        result += txtStDate.getText().substring(6, 10); // yyyy
        return result;
    }

    /**
     * End-date counterpart of getStartDate, also returning yyyymmdd.
     */
    private String getEndDate() {
        String result = "";
        result += txtEndDate.getText().substring(6, 10); // yyyy
        result += txtEndDate.getText().substring(3, 5);  // mm
        result += txtEndDate.getText().substring(0, 2);  // dd
        return result;
    }

    /**
     * End-date counterpart of getStartDate2, also returning ddmmyyyy.
     */
    private String getEndDate2() {
        String result = "";
        result += txtEndDate.getText().substring(0, 2);  // dd
        result += txtEndDate.getText().substring(3, 5);  // mm
        result += txtEndDate.getText().substring(6, 10); // yyyy
        return result;
    }

    /* Delete captured pictures in the selected date range */
    ActionListener DeleteCapture = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // typeDel must be set before SendCommand, which may run right away or later after the
            // connection prompt.
            typeDel = false;
            if (!guiCenter.checkConnectionTAFF()) {
                dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
                        LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
                dlgConfirm.setVisible(true);
            }
            else {
                SendCommand();
            }
        }
    };

    /* Delete all captured pictures */
    ActionListener DeleteAllCapture = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            typeDel = true;
            if (!guiCenter.checkConnectionTAFF()) {
                dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
                        LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
                dlgConfirm.setVisible(true);
            }
            else {
                // Delete-all asks for a second confirmation, and only ConfirmDeleteAction then
                // calls SendCommand.
                dlgConfirmDel = Dialogbox.createDialogWarningConfirm(frame, "Confirm Delete All Capture Picture",
                        "Are you sure to delete all capture picture ?", ConfirmDeleteAction, null, null);
                dlgConfirmDel.setVisible(true);
            }
        }
    };

    ActionListener ConfirmDeleteAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The dialog is only hidden here; the next delete-all click creates a new one.
            dlgConfirmDel.setVisible(false);
            SendCommand();
        }
    };

    ActionListener AutoConnection = new ActionListener() {
        // Closes and disposes the connection prompt, then calls SendCommand only when
        // guiCenter.GenerateAutoConnect() returns true; typeDel still holds the value the clicked
        // button set.
        public void actionPerformed(ActionEvent e, boolean flag) {
            dlgConfirm.setVisible(false);
            dlgConfirm.dispose();
            if (guiCenter.GenerateAutoConnect()) {
                SendCommand();
            }
        }

        public void actionPerformed(ActionEvent e) {
        }
    };

    /**
     * The renew action replaces whatever sits in resultPanel with a fresh date form, with both
     * dates reset to today, then hides the renew button again. The cast holds because
     * CreateDateTimePanel builds and returns a JPanel.
     */
    class NewMenuAction extends AbstractAction {
        protected NewMenuAction() {
            super("NewMenu Control");
        }

        public void actionPerformed(ActionEvent e) {
            resultPanel.remove(detailPanel);
            detailPanel = (JPanel) CreateDateTimePanel();
            resultPanel.add(detailPanel, BorderLayout.CENTER);
            resultPanel.invalidate();
            resultPanel.validate();
            btReNew.setVisible(false);
        }
    }

    /**
     * Action Close Window
     */
    ActionListener CloseAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (dlgLogin != null) {
                dlgLogin.setVisible(false);
                dlgLogin.dispose();
            }
            guiCenter.setLoginCommand("");
        }
    };

    /**
     * Action Log In (Check Password)
     */
    ActionListener LoginAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (dlgLogin != null) {
                String userLogin = dlgLogin.getUserName();
                String passLogin = dlgLogin.getPassWord();
                if (pwd.checkPasswordLogIn(userLogin, passLogin, true)) {
                    add(CreateBody(), BorderLayout.CENTER);
                    dlgThread.setDone(false);
                    dlgLogin.setVisible(false);
                    dlgLogin.dispose();
                    invalidate();
                    validate();
                    guiCenter.setLoginCommand(command);
                }
                else {
                    dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);
                }
            }
        }
    };
}
