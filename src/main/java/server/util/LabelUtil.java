/*
 * Holds the program's user-visible text, file and directory names, network defaults and a few
 * numeric settings as public static fields of one class. Most String fields start as null and get
 * their values only when setProperties runs, so it must be called before any of them is read. The
 * charset names, the line ending, the two network codes and the status interval are set by their
 * own initializers and are usable before that call. setProperties assigns values in a fixed order,
 * and some of them (identifiers built from appName, the help text and the about text built from
 * endline) depend on values assigned earlier or statically. No field is final, so any code can
 * replace a value, and a later call to setProperties puts back the defaults for every field it
 * assigns.
 */
package server.util;

/**
 * Turns off the static-access warning category, which flags static members reached through an
 * instance instead of the class name; it has no effect at run time.
 */
@SuppressWarnings("static-access")
public class LabelUtil {

	/**
	 * Menu labels for the File menu and its Open File entries, plus menuTools, which closes this
	 * same declaration. Each is null until setProperties assigns it, so menu code built before
	 * that call would show empty or null text. The indentation inside the declaration only groups
	 * the names visually and means nothing to Java.
	 */
	public static String
		menuFile = null,
		menuOpenFile = null,
			menuEmployeeFile = null, menuLocationFile = null, menuTAFFFile = null, menuEventFile = null, menuHolidayFile = null, menuWorkCodeFile = null, menuTimeDescFile = null, menuTimeZoneFile = null,
			menuTimeUnLockFile = null, menuTimeLockFile = null, menuTimeOnput4File = null,
			menuMapSerialFile = null,
			menuMapDutyFile = null,
		menuExit = null,
	menuTools = null;
	/**
	 * Labels for the Set General and Get General menus and the Get Information title.
	 * menuSetReaderID and menuGetReaderID receive text about a TAFF ID rather than a reader ID, so
	 * look up a label by its assigned text, not by its field name.
	 */
	public static String
		menuSetGeneral = null,
			menuSetDateTime = null, menuSetReaderID = null, menuSetEvent = null, menuSetTimeZoneTA = null, menuSetHoliday = null, menuClearWorkCode = null, menuSetWorkCode = null, menuSetTimeZone = null,
			menuSetTimeLock = null, menuSetTimeUnLock = null, menuSetTimeOnOut4 = null,
		menuGetGeneral = null,
			menuGetDateTime = null, menuGetReaderID = null, menuGetEvent = null, menuGetHoliday = null, menuGetWorkCode = null, menuGetTimeZone = null,
			menuGetTimeUnLock = null, menuGetTimeLock = null, menuGetTimeOnOut4 = null,
		menuGetInfo = null;
	/**
	 * Labels for network and reader-type queries, the ID table and ID template entries, the
	 * employee picture commands and the user admin commands. The menuGetNum fields are separate
	 * from the plain get fields, so a count query and a full fetch each have their own label.
	 */
	public static String
		menuGetNetwork = null, menuGetTypeCRU = null,
		menuIDTable = null, menuGetNumIDTable = null,
			menuGetIDTable = null, menuUploadIDTable = null, menuDownloadIDTable = null, menuDeleteIDTable = null, menuClearIDTable = null,
		menuIDTemplate = null, menuGetNumIDTemplate = null, menuGetIDTemplate = null, menuClearIDTemplate = null,
		menuUploadEmpPic = null, menuDownloadEmpPic = null, menuDeleteEmpPic = null,
		menuSetIDUserAdmin = null, menuGetIDUserAdmin = null, menuDelIDUserAdmin = null;
	/**
	 * Card management labels: a group title followed by read, clear and write-master entries.
	 */
	public static String
		menuCardMange = null,
			menuCardReadType = null, menuCardReadHead = null, menuCardReadTrans = null, menuCardReadSerial = null, menuCardClear = null, menuCardWriteMaster = null;
	/**
	 * Labels for the picture and multimedia menu. It has four upload entries but only three delete
	 * entries, because sound has no delete label in this group.
	 */
	public static String
		menuPictureAndMedia = null,
			menuSetPicture = null, menuSetVideo = null, menuSetPicSlide = null, menuSetSound = null,
			menuDelPicture = null, menuDelVideo = null, menuDelPicSlide = null;
	/**
	 * Data transaction menu labels, covering download, dump, dump by date-time, and the log file
	 * and capture picture entries.
	 */
	public static String
		menuTrans = null,
			menuDownloadTrans = null, menuDumpTrans = null, menuDumpTransByDateTime = null,
			menuDownloadLogFile = null, menuDownloadCapturePic=null, menuDeleteCapturePic=null;
	/**
	 * Two labels for the reader configuration screens; the second is assigned text that adds a
	 * trailing 2 to the first.
	 */
	public static String
		menuTaffConfig = null,
			menuTaffConfig2 = null;
	/**
	 * Labels for the firmware update entry and the third-party transaction entries, which have a
	 * plain form and a by-date form.
	 */
	public static String
		menuUpdateFirmware = null, menuMasterTime = null, menuManualGetTransMTT = null, menuManualGetTransMTTByDate = null;
	/**
	 * Utility menu labels in three title-and-children sets (convert, find, manage IDs) plus a
	 * fourth set for employee XML and CSV conversion.
	 */
	public static String
		menuUtility = null,
		menuConvertData = null,
			menuConvertDump = null, menuConvertTAFF = null, menuConvertUSB = null,
		menuFindData = null,
			menuFindDump = null, menuFindTAFF = null, menuFindUSB = null,
		menuManageData = null,
			menuManageExportIDs = null, menuManageImportIDs = null,
		menuConvertDataXML = null,
			menuConvertToCSV = null, menuConvertToXML = null;
	/**
	 * View menu labels. The short titles for the same views are held separately in viewOnline,
	 * viewProcess and viewTAFFConnection below.
	 */
	public static String
		menuViewOnline = null,
			menuViewProcess = null, menuViewTAFFConnection = null, menuViewListConnection = null,
		menuViewLog = null;
	/**
	 * Labels for the Setup and Help menus and the About entry. menuAbout is assigned text ending
	 * in three dots.
	 */
	public static String
		menuSetup = null, menuSystemConfig = null, menuDataConfig = null,
		menuChangePassword = null,
	menuHelp = null,
		menuHelpFormat = null,
	menuAbout = null;

	/**
	 * Short titles for the three online views. They match the menu labels without the leading View
	 * word.
	 */
	public static String	viewOnline = null,
													viewProcess = null,
													viewTAFFConnection = null;
	/**
	 * Thirteen XML data file names, one for each data set the File menu can open. setProperties
	 * gives each of them a .xml extension.
	 */
	public static String	xml_employee = null,
													xml_location = null,
													xml_taff = null,
													xml_event = null,
													xml_holiday = null,
													xml_workcode = null,
													xml_timeDesc = null,
													xml_timeZone = null,
													xml_timeUnLock = null,
													xml_timeLock = null,
													xml_timeonout4 = null,
													xml_mapserial = null,
													xml_mapduty = null;
	/**
	 * PDF output names for ten of the thirteen data sets. Time on output 4, map serial and map
	 * duty have no PDF name here.
	 */
	public static String	pdf_employee = null,
													pdf_location = null,
													pdf_taff = null,
													pdf_event = null,
													pdf_holiday = null,
													pdf_workcode = null,
													pdf_timeDesc = null,
													pdf_timeZone = null,
													pdf_timeUnLock = null,
													pdf_timeLock = null;
	/**
	 * Report titles that run parallel to the pdf_ fields: the same ten data sets in the same
	 * order.
	 */
	public static String	report_employee = null,
													report_location = null,
													report_taff = null,
													report_event = null,
													report_holiday = null,
													report_workcode = null,
													report_timeDesc = null,
													report_timeZone = null,
													report_timeUnLock = null,
													report_timeLock = null;
	/**
	 * Browser executable path, image resource folder, icon file name and application name. appName
	 * has to be set before the local API, bundle and batch-file values, because setProperties
	 * builds those from it by concatenation.
	 */
	public static String	pathBrowser = null,
													pathImages = null,
													appIcon = null,
													appName = null;
	/**
	 * Settings for the local API endpoint. setProperties builds the application ID, bundle ID and
	 * token from appName at the moment it runs, so changing appName afterwards does not change
	 * them.
	 */
	public static String	apiLocal = null,
													appIDLocal = null,
													secretLocal = null,
													bundleIDLocal = null,
													tokenLocal = null;
	/**
	 * Settings for the cloud API endpoint, declared as a counterpart to the local group. The
	 * endpoint, application ID and bundle ID are assigned in setProperties.
	 */
	public static String	apiCloud = null,
													appIDCloud = null,
													secretCloud = null,
													bundleIDCloud = null,
													tokenCloud = null;
	/**
	 * Relative directory names. setProperties gives each one a trailing backslash, so plain
	 * concatenation with a file name gives a Windows-style path, for example dirDATA plus fileREC
	 * gives DATA\DATA.REC. dirINI is assigned Config, not INI.
	 */
	public static String	dirDATA = null,
													dirTAF = null,
													dirSTD = null,
													dirTXT = null,
													dirTPL= null,
													dirLOG = null,
													dirERR = null,
													dirXML = null,
													dirRAW = null,
													dirREC = null,
													dirDUM = null,
													dirIDEvent47 = null,
													dirINI = null,
													dirPhotos = null,
													dirVideo = null,
													dirImgSlide = null,
													dirSound = null;
	/**
	 * Data, temporary, list, picture and firmware file names. The five fileFW_ names pair by
	 * suffix with the five type labels declared next.
	 */
	public static String	fileEvent = null,
													fileHoliday = null,
													fileTimeZone = null,
													fileUnlock = null,
													fileLock = null,
													fileTimeOnOut4 = null,
													fileMU = null,
													fileMU2 = null,
													fileREC = null,
													fileDUM = null,
													fileID = null,
													fileTmpEmp = null,
													fileTmpTemplate = null,
													fileLog = null,
													fileListVideo = null,
													fileListSlide = null,
													fileListAdmin = null,
													filePic = null,
													fileFW_CRU67 = null,
													fileFW_ACU67 = null,
													fileFW_CRU71 = null,
													fileFW_CRU77 = null,
													fileFW_ACU77 = null;
	/**
	 * Reader type labels whose suffixes match the fileFW_ fields. A caller that picks a firmware
	 * file from a reported type can match the two by that shared suffix.
	 */
	public static String	typeCRU67 = null,
													typeACU67 = null,
													typeCRU71 = null,
													typeCRU77 = null,
													typeACU77 = null;
	/**
	 * Password, data configuration, INI configuration and batch file names. fileBAT is built from
	 * appName inside setProperties.
	 */
	public static String	filePSW = null,
													fileConfigData = null,
													fileConfigINI = null,
													fileBAT = null;
	/**
	 * Button captions (bt_) and longer button names (bt_name_). Several captions are assigned with
	 * leading and trailing spaces, and that padding is part of the value, so any comparison with a
	 * button's text must include it.
	 */
	public static String	bt_add = null,
													bt_edit = null,
													bt_delete = null,
													bt_save = null,
													bt_cancel = null,
													bt_search = null,
													bt_print = null,
													bt_name_add = null,
													bt_name_edit = null,
													bt_name_delete = null,
													bt_name_save = null,
													bt_name_cancel = null,
													bt_name_search = null,
													bt_name_print = null,
													bt_renew = null,
													bt_back = null,
													bt_write_card = null,
													bt_enroll = null,
													bt_browser = null;
	/**
	 * Field labels for the employee, event action, time zone and time description forms. lb_time1
	 * to lb_time30 are thirty numbered time-slot labels of the form Time n with a colon.
	 */
	public static String	lb_id_card = null,
													lb_firstName = null,
													lb_lastName = null,
													lb_issue = null,
													lb_pinCode = null,
													lb_start_date = null,
													lb_start_time = null,
													lb_expire_date = null,
													lb_expire_time = null,
													lb_use_finger = null,
													lb_use_serial_card = null,
													lb_template1 = null,
													lb_template2 = null,
													lb_date_update = null,
													lb_serial_card = null,
													lb_start_date_time = null,
													lb_expire_date_time = null,
													lb_dataUpdate = null,
													lb_timezone = null,
													lb_ref_id = null,
													lb_serial_no = null,
													lb_event_code = null,
													lb_unlock_out1 = null,
													lb_alarm_out2 = null,
													lb_bell_out3 = null,
													lb_out4 = null,
													lb_write_trans = null,
													lb_all_lock = null,
													lb_all_unlock = null,
													lb_all_alarm = null,
													lb_capture = null,
													lb_action=null,
													lb_sw_write_trans = null,
													lb_sw_3rdparty = null,
													lb_timezone_id = null, lb_time_id = null,
													lb_use_pin = null, lb_use_bio = null,
													lb_day = null,
													lb_time1 = null, lb_time2 = null, lb_time3 = null, lb_time4 = null, lb_time5 = null,
													lb_time6 = null, lb_time7 = null, lb_time8 = null, lb_time9 = null, lb_time10 = null,
													lb_time11 = null, lb_time12 = null, lb_time13 = null, lb_time14 = null, lb_time15 = null,
													lb_time16 = null, lb_time17 = null, lb_time18 = null, lb_time19 = null, lb_time20 = null,
													lb_time21 = null, lb_time22 = null, lb_time23 = null, lb_time24 = null, lb_time25 = null,
													lb_time26 = null, lb_time27 = null, lb_time28 = null, lb_time29 = null, lb_time30 = null;
	/**
	 * Labels for the system setup form: the three path fields, the description line and the
	 * reference ID checkbox.
	 */
	public static String	lb_path_TAFF = null,
													lb_path_DATA = null,
													lb_path_STD = null,
													lb_desc_system_setup = null,
													lb_use_ref_id = null;
	/**
	 * Labels for the data configuration form, covering file name parts, date, time and year
	 * styles, and digit range and length settings.
	 */
	public static String	lb_data_config = null,
													lb_desc_data_setup = null,
													lb_type = null,
													lb_type_prefix = null,
													lb_type_name = null,
													lb_type_suffix = null,
													lb_type_extension = null,
													lb_type_date = null,
													lb_type_time = null,
													lb_type_year = null,
													lb_type_serial = null,
													lb_format = null,
													lb_save_second = null,
													lb_sub_directory = null,
													lb_start_digit = null,
													lb_stop_digit = null,
													lb_length = null,
													lb_style = null;
	/**
	 * Prompts for the reader selection dialogs. lb_select_taff, lb_select_taff_emp and
	 * lb_select_taff_param end in a space after the word for, so a command name appended to them
	 * reads as one phrase.
	 */
	public static String	lb_select_taff = null,
												lb_select_taff_emp = null,
												lb_select_taff_param = null,
												lb_set_dateTime = null,
												lb_write_card_master = null,
												lb_delete_video = null,
												lb_delete_pic_slide = null,
												lb_upload_picture = null;
	/**
	 * Prompt for the reader configuration dialog.
	 */
	public static String	lb_taff_config = null;
	/**
	 * Description lines for the convert, find, import and export dialogs, one per dialog.
	 */
	public static String	lb_desc_convert_dump = null, lb_desc_convert_taff = null,
                                                lb_desc_convert_dump_usb = null, lb_desc_convert_taff_usb = null,
                                                lb_desc_find_dump = null, lb_desc_find_data = null, lb_desc_find_taff = null, lb_desc_find_usb = null,
                                                lb_desc_export_ids = null, lb_desc_import_ids = null,
                                                lb_desc_export_ids_to_csv=null, lb_desc_convert_xml=null, lb_desc_convert_csv=null;
	/**
	 * Multi-line help text that describes the employee import format, built in setProperties from
	 * endline.
	 */
	public static String	lb_details_help = null;
	/**
	 * Project name, version and About-box strings. about_msg holds the full change history
	 * assembled at the end of setProperties.
	 */
	public static String	project_name = null,
													project_version = null,
													about_version = null,
													about_build = null,
													about_lib=null,
													about_copy = null,
													about_visit = null,
													about_link = null,
													about_update = null,
													about_msg = null;
	public static String	moduleType = null;
	/**
	 * Stays 0 until setProperties assigns it; unlike the String fields, code that reads it too
	 * early gets 0, not null.
	 */
	public static int		about_size = 0;

	/**
	 * Header row for the ID CSV export, assigned as one comma-separated line of fifteen column
	 * names.
	 */
	public static String	lb_headIDsCSVFile = null;
	/**
	 * Search prompt, success text and not-found text for the search dialogs.
	 */
	public static String	lb_search_desc = null, lb_search_complete = null, lb_search_error = null;
	public static String	lb_menu_file = null;
	public static String	lb_description = null;
	public static String	lb_log_in = null;
	public static String	lb_calendar = null;
	public static String	lb_clock = null;

	/**
	 * Port numbers are stored as text, so code that opens a socket with them must parse them to
	 * int first, and a malformed value would fail there rather than here.
	 */
	public static String	hanvon_port_online = null;
	public static String	hanvon_port_communicate = null;
	public static String	server_port = null;
	/**
	 * On/off settings held as the strings 1 or 0, not as booleans, so a check has to compare text.
	 */
	public static String	server_auto = null;
	public static String	server_online = null;
	public static String	thread_online = null;
	public static String	debug_lib = null;
	public static String	ref_id = null;
	public static String	serial_no = null;
	public static String	advanced_menu = null;

	/**
	 * Name of the default fingerprint module, held as text and assigned in setProperties.
	 */
	public static String	module_finger = null;

	/**
	 * Error messages for delete, edit and save failures. Most use \n to break the dialog text over
	 * two lines.
	 */
	public static String	msg_err_del_data = null;
	public static String	msg_err_del_data_location = null;
	public static String	msg_err_del_data_timedesc = null;
	public static String	msg_err_edit_data_edit = null;
	public static String	msg_err_edit_data_del = null;
	public static String	msg_err_save_dup_id = null;
	public static String	msg_err_save_holi_date = null;
	public static String	msg_err_save_dup_date = null;
	public static String	msg_err_save_time_id = null;
	public static String	msg_err_save_timezone_id = null;
	public static String	msg_err_save_timezone_num = null;
	public static String	msg_err_save_dup_timeid = null;
	public static String	msg_err_save_dup_timezoneid = null;
	public static String	msg_err_save_dup_ip = null;
	public static String	msg_err_save_dup_serial = null;
	public static String	msg_err_save_incorrect = null;
	/**
	 * Error messages for path, file, time-format, ID table, selection and login failures, assigned
	 * in one block of setProperties.
	 */
	public static String	msg_err_path_taff = null,
						  			msg_err_path_data = null,
						  			msg_err_path_std = null,
						  			msg_err_open_file = null,
						  			msg_err_open_pdf = null,
						  			msg_err_timeframe = null,
						  			msg_err_overlaptime = null,
								    msg_err_upload_ID_table = null,
								    msg_err_upload_ID_table_status = null,
								    msg_err_delete_ID_table = null,
								    msg_err_get_ID_table = null,
								    msg_err_get_ID_template = null,
								    msg_err_enroll_finger = null,
								    msg_err_add_timedesc = null,
							     	msg_err_no_data_timezone = null,
							     	msg_err_no_data_lock = null,
							     	msg_err_no_data_unlock = null,
							     	msg_err_no_data_holiday = null,
							     	msg_err_no_data_workcode = null,
							     	msg_err_no_data_timeonout4 = null,
							     	msg_err_no_file_fw = null,
							     	msg_err_no_file_pic = null,
									msg_err_time_format = null,
			              			msg_err_time_over = null,
                                    msg_err_file = null,
			              			msg_err_data = null,
			              			msg_err_login = null,
		              				msg_err_not_found_file_pic = null,
		              				msg_err_select_emp_for_upload = null,
		              				msg_err_select_emp_for_download = null,
		              				msg_err_select_emp_for_delete = null,
		              				msg_err_select_file = null,
		              				msg_err_select_file_video = null,
		              				msg_err_select_file_pic_slide = null,
		              				msg_err_select_file_sound = null,
		              				msg_err_select_iduseradmin = null;
	/**
	 * Warning texts shown when no reader is selected, when no date-time mode is chosen, or when
	 * the configuration cannot be saved.
	 */
	public static String	msg_warning_select_taff = null,
						  				msg_warning_set_date_time = null,
						  				msg_warning_config_save = null;
	public static String	msg_wait_open_port = null;
	/**
	 * Assigned text ends with a colon and a space, so a record count appended to it reads
	 * naturally.
	 */
	public static String	msg_warning_limit_data = null;
	/**
	 * Confirmation questions for connecting, exiting, deleting, opening, saving, and transaction
	 * download, dump and convert.
	 */
	public static String	msg_confirm_program_dis = null,
												msg_confirm_program_connect = null,
						  				msg_confirm_exit_program = null,
						  				msg_confirm_del = null,
						  				msg_confirm_default = null,
						  				msg_confirm_currently = null,
						  				msg_confirm_save = null,
						  				msg_confirm_download_transaction = null,
                                        msg_confirm_dump_transaction = null, msg_confirm_convert_dump_transaction = null,
                                        msg_confirm_convert_rec_transaction = null,
                                        msg_confirm_import = null,
                                        msg_confirm_export = null;
	/**
	 * Dialog titles for errors, confirmations and warnings. The three dlg_warning_chk fields hold
	 * full messages rather than short titles.
	 */
	public static String	dlg_err_delete_data = null,
												dlg_err_edit_data = null,
												dlg_err_add_data = null,
												dlg_err_open_file = null,
												dlg_err_save_file = null,
												dlg_err_set_file = null,
												dlg_err_path = null,
												dlg_err_format = null,
												titleDlgRuntime = null,
						  					dlg_confirm_exit_program = null,
						  					dlg_confirm_open_file = null,
						  					dlg_confirm_save_file = null,
						  					dlg_confirm_delete_data = null,
						  					dlg_confirm_download_trasaction = null, dlg_confirm_dump_trasaction = null,
                                                dlg_confirm_convert_dump_trasaction = null, dlg_confirm_convert_rec_trasaction = null,
						  					dlg_warning_save_file = null,
						 	 					dlg_warning_select_taff = null,
						 	 					dlg_warning_upload_id_table = null,
						 	 					dlg_warning_delete_id_table = null,
						 	 					dlg_warning_get_id_table = null,
						 	 					dlg_warning_get_id_template = null,
						 	 					dlg_warning_set_date_time = null,
						 	 					dlg_warning_enroll_finger = null,
						 	 					dlg_warning_chkip = null,
						 	 					dlg_warning_chkid = null,
						 	 					dlg_warning_chkdate = null;
	/**
	 * Titles for the connect and disconnect confirmations and for the no-data and search dialogs.
	 */
	public static String	dlg_program_dis = null,
												dlg_program_connect = null,
												dlg_no_data = null,
												dlg_search = null;
	/**
	 * Titles of the log-in dialogs placed in front of firmware update, ID table and template
	 * clearing, master card writing and picture deletion.
	 */
	public static String	dlg_login_update_firmware = null;
	public static String	dlg_login_delete_id_table = null;
	public static String	dlg_login_clear_id_table = null;
	public static String	dlg_login_clear_id_template = null;
	public static String	dlg_login_write_master_card = null;
	public static String	dlg_login_delete_employee_pic = null;
	public static String	dlg_login_delete_capture_pic = null;
	/**
	 * Border titles for the setup panels. The three title_border_data_ values are assigned with a
	 * space on each side.
	 */
	public static String	title_border_server_setup = null;
	public static String	title_border_path_setup = null,
												title_border_path_socket = null;
	public static String	title_border_data_ISF = null, title_border_data_FNF = null, title_border_data_DF = null;

	/**
	 * Charset name for the Thai single-byte encoding TIS-620, usable wherever Java takes a charset
	 * name, such as String.getBytes(String). It is set by its initializer, so it is valid before
	 * setProperties runs.
	 */
	public static String	fontThaiByte = "TIS-620";
	/**
	 * Charset name for UTF-8, set by its initializer and available before setProperties.
	 */
	public static String	fontUTF8 = "UTF-8";

	/**
	 * Carriage return plus line feed, used to build lb_details_help and the about text. Because
	 * its value comes from an initializer, it is already set when setProperties reads it.
	 */
	public static String endline = "\r\n";
	/**
	 * Integer codes that tell the local network mode (1) from the cloud mode (2). They are
	 * non-final, so reassigning either one would break any comparison that relies on the two
	 * staying distinct.
	 */
	public static int Network_Local = 1;
	public static int Network_Cloud = 2;

	/**
	 * Fills almost every label, name and default in one pass. Call it before building any UI or
	 * file path. It takes no input and only assigns, so calling it again is harmless except that
	 * it overwrites runtime changes to the fields it sets.
	 */
	public static void setProperties(){
		menuFile = "File";
		menuOpenFile = "Open File";
			menuEmployeeFile = "Employee File"; menuLocationFile = "Location File"; menuTAFFFile = "TAFF File"; menuEventFile = "Event Action File"; menuHolidayFile = "Holiday File"; menuWorkCodeFile = "Work Code File";
			menuTimeDescFile = "Time Description File"; menuTimeZoneFile = "Time Zone File"; menuTimeUnLockFile = "Time Unlock File"; menuTimeLockFile = "Time Lock File"; menuTimeOnput4File = "Time On Output 4 File";
		menuMapSerialFile = "Map Serial File"; menuMapDutyFile = "Map Duty File";
		menuExit = "Exit";
	// menuTools is assigned here with the File menu labels, matching where it is declared.
	menuTools ="Tools";

		menuSetGeneral = "Set General";
			menuSetDateTime = "Set Date/Time"; menuSetReaderID = "Set TAFF ID"; menuSetEvent = "Set Event Action"; menuSetTimeZoneTA = "Set Time Zone TA Defualt"; menuSetHoliday = "Set Holiday"; menuClearWorkCode = "Clear Work Code";
			menuSetWorkCode = "Set Work Code"; menuSetTimeZone = "Set Time Zone"; menuSetTimeLock = "Set Time Lock"; menuSetTimeUnLock = "Set Time UnLock"; menuSetTimeOnOut4 = "Set Time On Output 4";
		menuGetGeneral = "Get General";
			menuGetDateTime = "Get Date/Time"; menuGetReaderID = "Get TAFF ID"; menuGetEvent = "Get Event Action"; menuGetHoliday = "Get Holiday"; menuGetWorkCode = "Get Work Code"; menuGetTimeZone = "Get Time Zone";
			menuGetTimeUnLock = "Get Time UnLock"; menuGetTimeLock = "Get Time Lock"; menuGetTimeOnOut4 = "Get Time On Output 4";
		menuGetInfo = "Get Information";
			menuGetNetwork = "Get Network Properties"; menuGetTypeCRU = "Get Type Reader";
		menuIDTable = "ID Table"; menuGetNumIDTable = "Get Num.ID Table";
			menuGetIDTable = "Get ID Table"; menuUploadIDTable = "Upload ID Table"; menuDownloadIDTable = "Download ID Table"; menuDeleteIDTable = "Delete ID Table"; menuClearIDTable = "Clear ID Table";
		menuIDTemplate = "ID Template"; menuGetNumIDTemplate = "Get Num.ID Template"; menuGetIDTemplate = "Get ID Template"; menuClearIDTemplate = "Clear ID Template";
		menuUploadEmpPic = "Upload Employee Picture"; menuDownloadEmpPic = "Download Employee Picture"; menuDeleteEmpPic = "Delete Employee Picture";
		menuSetIDUserAdmin = "Set ID User Admin"; menuGetIDUserAdmin = "Get ID User Admin"; menuDelIDUserAdmin = "Delete ID User Admin";

		menuCardMange = "Card Management";
			menuCardReadType = "Read Card Type"; menuCardReadHead = "Read Card Header"; menuCardReadTrans = "Read Card Transaction"; menuCardReadSerial = "Read Card Serial"; menuCardClear = "Clear Card"; menuCardWriteMaster = "Write Master Card";

		menuPictureAndMedia = "Picture & Multimedia";
			menuSetPicture = "Upload Picture Screen"; menuSetVideo = "Upload Video"; menuSetPicSlide = "Upload Picture Slide"; menuSetSound = "Upload Sound";
			menuDelPicture = "Delete Picture Screen"; menuDelVideo = "Delete Video"; menuDelPicSlide = "Delete Picture Slide";

		menuTrans = "Data Transaction";
			menuDownloadTrans = "Download Transaction"; menuDumpTrans = "Dump Transaction"; menuDumpTransByDateTime = "Dump Transaction By Date-Time";
			menuDownloadLogFile = "Download Log File"; menuDownloadCapturePic = "Download Capture Picture"; menuDeleteCapturePic = "Delete Capture Picture";

		menuTaffConfig = "TAFF Configuration";
			menuTaffConfig2 = "TAFF Configuration 2";


		menuUpdateFirmware = "Update Firmware";
		// The only menu label that names third-party software; the two entries that follow are its
		// transaction commands.
		menuMasterTime = "masterTime (Software 3 rd)";
		menuManualGetTransMTT = "Manual Get Transaction";
		menuManualGetTransMTTByDate = "Manual Get Transaction By Date-Time";

		menuUtility = "Utility";

		menuConvertData = "Convert Data"; menuConvertDump = "Convert Dump Transaction"; menuConvertTAFF = "Convert TAF Transaction"; menuConvertUSB = "Convert Data Transaction (USB)";
		menuFindData = "Find Data"; menuFindDump = "Find Data Dump Transaction"; menuFindTAFF = "Find Data TAF Transaction"; menuFindUSB = "Find Data Transaction (USB)";
		menuManageData = "Manage File Data IDs (USB)";
			menuManageExportIDs = "Export File IDs To CSV"; menuManageImportIDs = "Import File CSV To IDs";
		menuConvertDataXML = "Manage File Data Employee";
			menuConvertToCSV = "Export Employee To CSV File"; menuConvertToXML = "Import Employee To XML File";

		menuViewOnline = "View Data Transfer";
			menuViewProcess = "View Data Process"; menuViewTAFFConnection = "View TAFF Connection"; menuViewListConnection = "View List Connection";
		menuViewLog = "View Log";

		menuSetup = "Setup"; menuSystemConfig = "System Configuration"; menuDataConfig = "Data Configuration";
		menuChangePassword = "Change Password";
	menuHelp = "Help";
		menuHelpFormat = "Help Format Employee";
	menuAbout = "About...";
		// Short view titles, shorter than the menu labels assigned above for the same views.
		viewOnline = "Data Transfer"; viewProcess = "Data Process"; viewTAFFConnection = "TAFF Connection";

		// Data file names, each ending in .xml.
		xml_employee = "Employee.xml"; xml_location = "Location.xml"; xml_taff = "Taff.xml"; xml_event = "EventAction.xml"; xml_holiday = "Holiday.xml"; xml_workcode = "WorkCode.xml";
		xml_timeDesc = "TimeDescription.xml"; xml_timeZone = "TimeZone.xml"; xml_timeUnLock = "TimeUnLock.xml"; xml_timeLock = "TimeLock.xml"; xml_timeonout4 = "TimeOnOut4.xml";
		xml_mapserial = "MapSerial.xml";
			xml_mapduty = "MapDuty.xml";
		pdf_employee = "Employee.pdf"; pdf_location = "Location.pdf"; pdf_taff = "TAFF.pdf"; pdf_event = "EventAction.pdf"; pdf_holiday = "Holiday.pdf"; pdf_workcode = "WorkCode.pdf";
		pdf_timeDesc = "TimeDescription.pdf"; pdf_timeZone = "TimeZone.pdf"; pdf_timeUnLock = "TimeUnLock.pdf"; pdf_timeLock = "TimeLock.pdf";
		report_employee = "Employee Report"; report_location = "Location Report"; report_taff = "TAFF Report"; report_event = "Event Action Report"; report_holiday = "Holiday Report"; report_workcode = "Work Code Report";
		report_timeDesc = "Time Description Report"; report_timeZone = "Time Zone Report"; report_timeUnLock = "Time Unlock Report"; report_timeLock = "Time Lock Report";
		// An absolute Windows path written with forward slashes, which Java file APIs accept on
		// Windows.
		pathBrowser = "C:/Program Files/Internet Explorer/IEXPLORE.EXE";
		// Starts and ends with a slash, so appending appIcon gives
		// /server/images/ApplicationIcon.png, a path taken from the classpath root when passed to
		// Class.getResource.
		pathImages = "/server/images/";
		appIcon = "ApplicationIcon.png";
		// Has to be assigned before the lines below that concatenate it. If it were moved after
		// them, those values would contain the text null instead of the name.
		appName = "TAFFConfig67";
		apiLocal = "http://api.local-service.example/api/v1";
		// The string is built once at this point, for example appName followed by Local. Setting
		// appName later does not rebuild it.
		appIDLocal = appName + "Local";
		secretLocal = "LOCAL_SECRET_PLACEHOLDER";
		bundleIDLocal = appName;
		tokenLocal = appName + "TokenLocal";
		apiCloud = "https://api.cloud-service.example/api/v1";
		appIDCloud = appName;
		secretCloud = appName;
		bundleIDCloud = appName;
		// Each directory value ends in a backslash (written as \\ in the Java source), so the
		// caller adds no separator before a file name.
		dirDATA = "DATA\\"; dirTAF = "TAF\\"; dirSTD = "STD\\"; dirTXT = "TXT\\"; dirTPL = "TPL\\"; dirLOG = "LOG\\"; dirERR = "ERR\\"; dirXML = "XML\\"; dirRAW = "RAW\\";
		dirREC = "REC\\"; dirDUM = "DUM\\"; dirIDEvent47 = "IDEvent47\\"; dirINI = "Config\\";
		dirPhotos = "Photos\\";
		dirVideo = "Video\\";
		dirImgSlide = "ImgSlide\\";
		dirSound = "Sound\\";
		fileEvent = "EVENTACT.CFG";
		// Configuration file names in upper case, including two variants that differ only by a _2
		// suffix.
		fileHoliday = "HOLIDAY.CFG"; fileTimeZone = "TIMEZONE.CFG"; fileUnlock = "UNLOCK.CFG"; fileLock = "LOCK.CFG"; fileTimeOnOut4 = "TIMEON_OUT4.CFG"; fileMU = "MURD67.CFG"; fileMU2 = "MURD67_2.CFG";
		// Transaction record files with the REC extension and the ID list with the IDS extension.
		fileREC = "DATA.REC"; fileDUM = "DUM.REC"; fileID = "ID.IDS";
		fileTmpEmp = "tmpEmp.txt"; fileTmpTemplate = "tmpTemplate.txt"; fileLog = "Log.txt";
		fileListVideo = "ListVideo.txt"; fileListSlide = "ListSlide.txt"; fileListAdmin = "ListAdmin.txt"; filePic = "PIC.bmp";
		filePSW = "pws.pwd";
		fileConfigData = "config.set";
		fileConfigINI = "config.ini";
		// Becomes run- followed by appName and .bat. It depends on appName having been set earlier
		// in this method.
		fileBAT = "run-" + appName + ".bat";
		// Two firmware names use the BIN extension and three use tar, so code that checks a file
		// by extension must accept both.
		fileFW_CRU67 = "FW_CRU67.BIN"; fileFW_ACU67 = "FW_ACU67.BIN";
			fileFW_CRU71 = "FW_CRU71.tar";
			fileFW_CRU77 = "FW_CRU77.tar"; fileFW_ACU77 = "FW_ACU77.tar";
		typeCRU67 = "CRU-67"; typeACU67 = "ACU-67";
			typeCRU71 = "CRU-71";
			typeCRU77 = "CRU-77"; typeACU77 = "ACU-77";
		// The padding spaces inside these captions are part of the values.
		bt_add = "  Add  ";
		bt_edit = "   Edit  ";
		bt_delete = "Delete";
		bt_save = " Save ";
		bt_cancel = "Cancel";
		bt_search = "Search";
		bt_print = "   Print  ";
		bt_name_add = "Add Data";
		bt_name_edit = "Edit Data";
		bt_name_delete = "Delete Data";
		bt_name_save = "Save Data";
		bt_name_cancel = "Cancel Data";
		bt_name_search = "Search Data";
		bt_name_print = "Print Data";
		bt_renew = "Renew";
		bt_back = "  Back ";
		bt_write_card = "Write Card";
		bt_enroll = "Enroll Finger";
		bt_browser = "...";
		// Messages use \n line breaks, so each one appears on two or more lines in a dialog.
		msg_err_del_data = "Can't delete data : Have an incorrectness.\nPlease try again.";
		msg_err_del_data_location = "Can't delete data : It is being used by TAFF File.";
		msg_err_del_data_timedesc = "Can't delete data : It is being used by Time Zone File.";
		msg_err_edit_data_edit = "Can't edit data : Please select data for edit.";
		msg_err_edit_data_del = "Can't delete data : Please select data for delete.";
		msg_err_save_dup_id = "Can't save data : It is duplicate ID.\nPlease change data ID.";
		msg_err_save_holi_date = "Can't save data : Date isn't blank.\nPlease insert date.";
		msg_err_save_dup_date = "Can't save data : It is duplicate date.\nPlease change data date.";
		msg_err_save_time_id = "Can't save data : Time ID isn't blank.\nPlease insert Time ID.";
		msg_err_save_timezone_id = "Can't save data : Time Zone ID isn't blank.\nPlease insert Time Zone ID.";
		// The range 01 to 20 here is only message text; this method checks nothing.
		msg_err_save_timezone_num = "Can't save data : Time Zone ID between 01 to 20.\nPlease change Time Zone ID.";
		msg_err_save_dup_timeid = "Can't save data : It is duplicate Time ID.\nPlease change Time ID.";
		msg_err_save_dup_timezoneid = "Can't save data : It is duplicate Time Zone ID.\nPlease change Time Zone ID.";
		msg_err_save_dup_ip = "Can't save data : It is duplicate IP Address.\nPlease change data IP Address.";
		msg_err_save_dup_serial = "Can't save data : It is duplicate Serial No.\nPlease change data Serial No.";
		msg_err_save_incorrect = "Can't save data : Have an incorrectness.\nPlease try again.";
		msg_err_path_taff = "Can't connect program :\nIt is path TAFF parameter incorrect.\nPlease set path TAFF parameter.";
		msg_err_path_data = "Can't connect program :\nIt is path DATA parameter incorrect.\nPlease set path TAFF parameter.";
		msg_err_path_std = "Can't connect program :\nIt is path STD parameter incorrect.\nPlease set path TAFF parameter.";
		msg_err_open_file = "Can't open file : The system can't find\nthe file specified. Please try again.";
		msg_err_open_pdf = "Can't access the file : It is being used by another process.";
		msg_err_timeframe = "Can't save data : Incorrect timeframe.";
			msg_err_overlaptime = "Overlap time : Please change data.";
		msg_err_upload_ID_table = "Can't Upload ID Table : No select data.\nPlease select ID for upload.";
		msg_err_upload_ID_table_status = "Can't Upload ID Table : No select Status.\nPlease select Status for upload.";
		msg_err_delete_ID_table = "Can't Delete ID Table : No select data.\nPlease select ID for delete.";
		msg_err_get_ID_table = "Can't Get ID Table : No select data.\nPlease select ID for get ID table.";
		msg_err_get_ID_template = "Can't Get ID Template : No select data.\nPlease select ID for get ID template.";
		msg_err_enroll_finger = "Can't Enroll Finger : No select data.\nPlease select ID for enroll finger.";
		msg_err_add_timedesc = "Can't Add Data\nPlease check data Time Description File.";
		msg_err_no_data_timezone = "Can't Set Time Zone File\nPlease check Time Zone File.";
		msg_err_no_data_lock = "Can't Set Time Lock File\nPlease check Time Lock File.";
		msg_err_no_data_unlock = "Can't Set Time Unlock File\nPlease check Time Unlock File.";
		msg_err_no_data_holiday = "Can't Set Holiday File\nPlease check Holiday File.";
		msg_err_no_data_workcode = "Can't Set Work Code File\nPlease check Work Code File.";
		msg_err_no_data_timeonout4 = "Can't Set Time On Output 4 File\nPlease check Time On Output 4 File.";
		msg_err_no_file_fw = "File not found\nPlease check Firmware file.";
		msg_err_no_file_pic = "Please Select Picture For Upload.";
		msg_err_time_format = "Wrong time format, Time over format\nPlease check data again.";
			msg_err_time_over = "Wrong time format, Overlab time\nPlease check data again.";
            msg_err_file = "Error File Mismatch";
			msg_err_data = "Error Data Format";
		msg_err_login = "Username or Password wrong, Please try again !";
		msg_err_not_found_file_pic = "File not found in Path Photos\nPlease select file picture.";
		msg_err_select_emp_for_upload = "Please select employee for upload.";
		msg_err_select_emp_for_download = "Please select employee for download.";
		msg_err_select_emp_for_delete = "Please select employee for delete.";
		msg_err_select_file = "Please Select File.";
		msg_err_select_file_video = "Please select file video.";
		msg_err_select_file_pic_slide = "Please select file picture slideshow.";
		msg_err_select_file_sound = "Please select file sound.";
		msg_err_select_iduseradmin = "Please select ID User Admin.";

		// Warning texts that end with an exclamation mark or a plain sentence.
		msg_warning_select_taff = "Please select TAFF IP-Address first of all !";
		msg_warning_set_date_time = "Please select Automatic or manual for Set Date/Time.";
			msg_warning_config_save = "You can't save data configuration file !";
		msg_wait_open_port = "Please wait a moment... , Initialling parameter for program.";
		// Ends with a colon and a space so a count can follow.
		msg_warning_limit_data = "Limit data record: ";
		msg_confirm_program_connect = "Now program disconnect :\nAre you want to connect program to TAFF ?";
		msg_confirm_exit_program = "Are you sure to exit program ?";
		msg_confirm_del = "Are you sure you want to remove data ?";
		msg_confirm_default = "Are you sure you want to open file default ?";
		msg_confirm_currently = "Are you sure you want to open file currently ?";
		msg_confirm_save = "Are you sure you want to save data to file ?";
		msg_confirm_download_transaction = "If abound in data transaction. It will take long time\nin downloading transaction.\nAre you sure you want to download transaction ?";
		msg_confirm_dump_transaction = "If abound in data transaction. It will take long time\nin Dump transaction.\nAre you sure you want to Dump transaction ?";
		msg_confirm_convert_dump_transaction = "If abound in Dump transaction data. It will take long\ntime in convert Dump transaction.\nAre you sure you want to convert Dump transaction ?";
		msg_confirm_convert_rec_transaction = "If abound in TAF transaction data. It will take long\ntime in convert TAF transaction.\nAre you sure you want to convert TAF transaction ?";
		msg_confirm_program_dis = "Are you sure to disconnect program ?";
		msg_confirm_import = "File finger template isn't for system\nAre you sure you want to import file ?";
		msg_confirm_export = "File finger template isn't for system\nAre you sure you want to export file ?";
		dlg_err_delete_data = "Error Data Delete";
		dlg_err_edit_data = "Error Data Edit";
		dlg_err_add_data = "Error Data Add";
		dlg_err_open_file = "Error Data File Open";
		dlg_err_save_file = "Error Data File Save";
		dlg_err_set_file = "Error Data File Set";
		dlg_err_path = "Error Path Set";
		dlg_err_format = "Error Time Format";
		titleDlgRuntime = "Run time information";
		dlg_confirm_exit_program = "Confirm Exit Program";
		dlg_confirm_open_file = "Confirm Data Open";
		dlg_confirm_save_file = "Confirm Data Save";
		dlg_confirm_delete_data = "Confirm Data Delete";
		dlg_confirm_download_trasaction = "Confirm Download Transaction";
		dlg_confirm_dump_trasaction = "Confirm Dump Transaction";
		dlg_confirm_convert_dump_trasaction = "Confirm Convert Dump Transaction";
		dlg_confirm_convert_rec_trasaction = "Confirm Convert TAF Transaction";
		dlg_warning_save_file = "Warning Data File Save";
		dlg_warning_select_taff = "Warning Select TAFF IP-Address";
		dlg_warning_upload_id_table = "Warning Upload ID Table";
		dlg_warning_delete_id_table = "Warning Delete ID Table";
		dlg_warning_get_id_table = "Warning Get ID Table";
		dlg_warning_get_id_template = "Warning Get ID Template";
		dlg_warning_set_date_time = "Warning Set Date/Time";
		dlg_warning_enroll_finger = "Warning Enroll Finger";
		dlg_warning_chkip = "Please select IP for find";
		dlg_warning_chkid = "Please insert ID Card for find";
		dlg_warning_chkdate = "Wrong date, Start date over To date\nPlease check date again";
		dlg_program_dis = "Confirm Program Disconnect";
		dlg_program_connect = "Confirm Program Connect";
		dlg_no_data = "No Data";
		dlg_search = "Search Data";
		dlg_login_update_firmware = "Log In For Update Firmware";
		dlg_login_delete_id_table = "Log In For Delete ID Table";
		dlg_login_clear_id_table = "Log In For Clear ID Table";
		dlg_login_clear_id_template = "Log In For Clear ID Template";
		dlg_login_write_master_card = "Log In For Write Master Card";
		dlg_login_delete_employee_pic = "Log In For Delete Employee Picture";
		dlg_login_delete_capture_pic = "Log In For Delete Capture Picture";
		title_border_server_setup = "Server Setup";
		title_border_path_setup = "Path Setup";
		// This border title is an upper-case word joined with underscores, unlike the other
		// titles, which are plain phrases.
		title_border_path_socket = "PATH_FOR_SERVER_SOCKET_MANAGER";
		// Each of these three titles has a space on each side.
		title_border_data_ISF = " Include Standard File ";
			title_border_data_FNF = " File Name Format ";
			title_border_data_DF = " Data Format ";

		// Default ports and flags as text. server_auto, server_online and advanced_menu start at
		// 1; thread_online, debug_lib, ref_id and serial_no start at 0.
		hanvon_port_online = "9910";
		hanvon_port_communicate = "9922";
		server_port = "4000";
		server_auto = "1";
		server_online = "1";
		thread_online = "0";
		debug_lib = "0";
		ref_id = "0";
		serial_no = "0";
		advanced_menu = "1";
		// Default module name, stored as plain text.
		module_finger = "SecuGen";

		// Fifteen comma-separated column names. Two of them give date and time formats in
		// parentheses, such as dd/mm/yyyy and hh:mm.
		lb_headIDsCSVFile = "ID,Name,Surname,Issue,Pin Code,Start Date(dd/mm/yyyy),Expire Date(dd/mm/yyyy),Date Time(dd/mm/yyyy hh:mm:ss),Start Time(hh:mm),Expire Time(hh:mm),Use Finger,Serial Card,Use Map Card,Time RD1,Time RD2";
		lb_search_desc = "* find by ID Card or Name";
		lb_search_complete = "Search complete";
		lb_search_error = "Key word not found";
		lb_menu_file = "Menu File";
		lb_description = "Description:";
		lb_log_in = "Log In";
		lb_calendar = "Calendar";
		lb_clock = "Clock";

		// Form labels, most ending in a colon. Checkbox-style labels such as lb_use_finger have
		// none.
		lb_id_card = "ID Card:"; lb_use_finger = "Use Finger";
		lb_firstName = "First Name:"; lb_lastName = "Last Name:"; lb_issue = "Issue:";
		lb_pinCode = "Pin Code:";
		lb_start_date = "Start Date:"; lb_expire_date = "Expire Date:";
		lb_start_time = "Start Time:"; lb_expire_time = "Expire Time:";
		lb_serial_card = "Serial Card:"; lb_use_serial_card = "Use Serial Card";
		lb_template1 = "Template1"; lb_template2 = "Template2";
		lb_date_update = "Date Update";
		lb_start_date_time = "Start Date/Time"; lb_expire_date_time = "Expire Date/Time";
			lb_dataUpdate = "Data Update";
		lb_timezone = "Time Zone:";
		lb_ref_id = "Reference ID.:"; lb_serial_no = "Serial No.";
		lb_event_code = "Event Code:"; lb_action = "Action:";
		lb_unlock_out1 = "Unlock (Out 1)"; lb_alarm_out2 = "Alarm (Out 2)"; lb_bell_out3 = "Bell (Out 3)"; lb_out4 = "Out 4"; lb_write_trans = "Write Transaction";
		lb_all_lock = "All Lock"; lb_all_unlock = "All Unlock"; lb_all_alarm = "All Alarm"; lb_capture = "Capture";
		lb_sw_write_trans = "SW Write Transaction";
		lb_sw_3rdparty = "SW 3rd Party";
		lb_timezone_id = "Time Zone ID:"; lb_time_id = "Time ID:"; lb_use_pin = "Use PIN"; lb_use_bio = "Use BIO";
		lb_day = "Day:";
		// Thirty time labels, five per line, numbered 1 to 30.
		lb_time1 = "Time 1:"; lb_time2 = "Time 2:"; lb_time3 = "Time 3:"; lb_time4 = "Time 4:"; lb_time5 = "Time 5:";
		lb_time6 = "Time 6:"; lb_time7 = "Time 7:"; lb_time8 = "Time 8:"; lb_time9 = "Time 9:"; lb_time10 = "Time 10:";
		lb_time11 = "Time 11:"; lb_time12 = "Time 12:"; lb_time13 = "Time 13:"; lb_time14 = "Time 14:"; lb_time15 = "Time 15:";
		lb_time16 = "Time 16:"; lb_time17 = "Time 17:"; lb_time18 = "Time 18:"; lb_time19 = "Time 19:"; lb_time20 = "Time 20:";
		lb_time21 = "Time 21:"; lb_time22 = "Time 22:"; lb_time23 = "Time 23:"; lb_time24 = "Time 24:"; lb_time25 = "Time 25:";
		lb_time26 = "Time 26:"; lb_time27 = "Time 27:"; lb_time28 = "Time 28:"; lb_time29 = "Time 29:"; lb_time30 = "Time 30:";
		lb_path_TAFF = "Path TAFF:"; lb_path_DATA = "Path DATA:"; lb_path_STD = "Path STD:"; lb_desc_system_setup = "Set the Server and Path parameters of the selected system";
			lb_use_ref_id = "Use Reference ID. for transaction file output";
		lb_data_config = "Data Configuration"; lb_desc_data_setup = "Set the Data Configuration parameters of the selected system";
			lb_type = "Type:"; lb_type_prefix = "Prefix:"; lb_type_name = "Name:"; lb_type_suffix = "Suffix:"; lb_type_extension = "Extension:";
				lb_type_date = "Date Style:"; lb_type_time = "Time Style:"; lb_type_year = "Year Style:"; lb_type_serial = "Serial:";
			lb_format = "Format:"; lb_save_second = "Save Second"; lb_sub_directory = "Create Sub Directory";
			lb_start_digit = "Start Digit:"; lb_stop_digit = "Stop Digit:";
			lb_length = "Length:"; lb_style = "Style:";
		// These prompts end in for followed by a space, or in selected, so the caller appends the
		// target name.
		lb_select_taff = "Select TAFF-IP Address for ";
			lb_select_taff_emp = "Select TAFF-IP Address and parameters of the selected employee for ";
			lb_select_taff_param = "Select TAFF-IP Address and parameters for ";
			lb_set_dateTime = "Select TAFF-IP Address and Automatic or Manual for Set Date/Time parameters of the selected";
			lb_write_card_master = "Select TAFF-IP Address and insert data for Write Master Card of the selected";
			lb_delete_video = "Select TAFF-IP Address and parameters of the List Video for Delete Video";
			lb_delete_pic_slide = "Select TAFF-IP Address and parameters of the List Picture Slide for Delete Picture Slide";
			lb_upload_picture = "Select TAFF-IP Address and Select Picture for Upload to TAFF";
    lb_taff_config = "Select TAFF-IP Address and set parameters of the selected configuration";
		lb_desc_convert_dump = "Select TAFF-IP Address for Convert Dump Transaction";
			lb_desc_convert_taff = "Select date for Convert TAF Transaction";
			lb_desc_convert_dump_usb = "Select file extension DMP for Convert Dump Transaction (USB)";
			lb_desc_convert_taff_usb = "Select file extension REC for Convert TAF Transaction (USB)";
			lb_desc_find_dump = "Select TAFF-IP Address and Insert ID Card for Find Data Dump Transaction";
			lb_desc_find_data = "Insert ID Card for Find Data Dump Transaction";
			lb_desc_find_taff = "Insert ID Card and select date for Find Data TAF Transaction";
			lb_desc_find_usb = "Insert ID Card and select file for Find Data Transaction (USB)";
		lb_desc_export_ids = "Export File IDs (USB) for generate CSV file";
			lb_desc_import_ids = "Import File CSV (USB) for generate IDs file";
			lb_desc_export_ids_to_csv = "Export Data to CSV File";
			lb_desc_convert_xml = "Import file data (CSV) to file data (XML)";
			lb_desc_convert_csv = "Export file data (XML) to file data (CSV)";


		// Fifteen field descriptions joined by endline. Each line but the last ends with a comma,
		// and no line break follows the last one, so the text ends right after the closing
		// parenthesis.
		lb_details_help = "ID card (16 Letters)," + endline +
											"Name (Eng) (20 Letters)," + endline +
											"Surname (Eng) (20 Letters)," + endline +
											"Issue (Number 2 Letters)," + endline +
											"Pin code (4 Letters or space)," + endline +
											"Start Date (dd/mm/yyyy) yyyy = A.D.," + endline +
											"Expire Date (dd/mm/yyyy) yyyy = A.D.," + endline +
											"DateTime Data (dd/mm/yyyy HH:mm:ss) yyyy = A.D.," + endline +
											"Start Time (HH:mm)," + endline +
											"Expire Time (HH:mm)," + endline +
											"Use Finger (0 = not use finger or 1 = use finger)," + endline +
											"Serial Card (8 or 14 Letters or space)," + endline +
											"Use Map Card (0 = not use Map Card or 1 = use Map Card)," + endline +
											"Time Zone (Number 2 Letters, 01 to 20)," + endline +
											"Reference ID. (16 Letters or space)";

		// Two line endings in a row, which leave a blank line between about entries.
		String newline = endline + endline;
		// A line ending followed by a fixed run of spaces, so each continuation line of an entry
		// is indented under its heading line.
		String space = endline + "                     ";
		// The only entry with no continuation lines, so it is just its heading line.
		String about_msg01 = "09/10/2010 : TAFF Config 67 Version 1.0";
		String about_msg02 = "04/11/2010 : TAFF Config 67 Version 1.1" +
				space + "append transaction data convert from USB.";
		String about_msg03 = "01/12/2010 : TAFF Config 67 Version 1.2" +
				space + "transpose subdirectory config of program";
		String about_msg04 = "09/12/2010 : TAFF Config 67 Version 1.3" +
                space + "append out of service throw in configuration";
		String about_msg05 = "17/12/2010 : TAFF Config 67 Version 1.4" +
                space + "resolve path config";
		String about_msg06 = "23/12/2010 : TAFF Config 67 Version 1.5" +
				space + "resolve map card of upload ID table";
		String about_msg07 = "05/01/2011 : TAFF Config 67 Version 1.6" +
				space + "resolve import employee file format";
		String about_msg08 = "10/01/2011 : TAFF Config 67 Version 1.7" +
				space + "resolve find of import employee file";
		// Entries can chain several continuation lines; each one starts a new indented line
		// through space.
		String about_msg09 = "13/01/2011 : TAFF Config 67 Version 1.8" +
				space + "append sign in option management." +
				space + "1. start program with sign in" +
				space + "2. start program automatic without sign in";
		String about_msg10 = "17/01/2011 : TAFF Config 67 Version 1.9" +
				space + "adjust of start program" +
				space + "1. do not set minimize if start program with sign in" +
				space + "2. set minimize on start program automatic without sign in";
		String about_msg11 = "19/01/2011 : TAFF Config 67 Version 2.0" +
				space + "resolve TAFF Configuration set key card 2" +
				space + "adjust display result of Download ID Table";
		String about_msg12 = "26/01/2011 : TAFF Config 67 Version 2.1" +
				space + "append Set Time Zone";
		String about_msg13 = "06/05/2011 : TAFF Config 67 Version 2.2" +
				space + "resolve Data Configuration at File Name Format" +
				space + "append Write Card button on Employee File" +
				space + "append Card Management";
		String about_msg14 = "21/06/2011 : TAFF Config 67 Version 2.3" +
				space + "append Hardware Setup Module Finger [Suprema, SecuGen]";
		String about_msg15 = "11/07/2011 : TAFF Config 67 Version 2.4" +
				space + "display date update for Get ID Table" +
				space + "resolve Read Card and Write Card";
		String about_msg16 = "19/09/2011 : TAFF Config 67 Version 2.5" +
				space + "append TAB in Data Configuration for write text file" +
				space + "append Holiday File, Set and Get Holiday" +
				space + "append Time Description File" +
				space + "append Time Zone File, Set and Get Time Zone" +
				space + "append UnLock File, Set and Get UnLock" +
				space + "append Lock File, Set and Get Lock" +
				space + "append Time On Output 4 File, Set and Get Time On Output 4";
		String about_msg17 = "04/10/2011 : TAFF Config 67 Version 2.6" +
				space + "append Find data from Dump Transaction" +
				space + "append Find data from TAF Transaction" +
				space + "append Find data from Transaction (USB)";
		String about_msg18 = "09/12/2011 : TAFF Config 67 Version 2.7" +
				space + "append Export File IDs (USB) for generate CSV file" +
				space + "append Import File CSV (USB) for generate IDs file" +
				space + "resolve TAFF Configuration at Write On Card and Active Key Pad" +
				space + "resolve Data Configuration at Serial Name and System Date Format" +
				space + "resolve Enroll Finger Process";
		String about_msg19 = "05/01/2012 : TAFF Config 67 Version 2.8" +
				space + "resolve Download ID Table and append Export Data";
		String about_msg20 = "17/02/2012 : TAFF Config 67 Version 2.9" +
				space + "For Firmware version C67MIFNN-MAS1.0D Up" +
				space + "append TAFF Configuration 2 and Set Screen" +
				space + "resolve Event Software Write Transaction" +
				space + "resolve Time Zone in Employee File, Upload ID Table" +
				space + "append Import Employee to XML File" +
				space + "append Import Employee to CSV File";
		String about_msg21 = "15/05/2012 : TAFF Config 67 Version 3.0" +
				space + "resolve Event Action Software Write Transaction" +
				space + "resolve TAFF Configuration 2" +
				space + "[Timezone Unlock, Use Card Anti-Passback]" +
				space + "resolve ID Card at Employee File key symbols and all character";
		String about_msg22 = "14/06/2012 : TAFF Config 67 Version 3.1" +
				space + "append Reference ID. at Employee File" +
				space + "resolve display employee thai name at ID Table" +
				space + "resolve Upload ID Table select Status to Update";
		String about_msg23 = "06/08/2012 : TAFF Config 67 Version 3.2" +
				space + "resolve TAFF Connection and append View List Connection" +
				space + "resolve System Configuration Set Automatic Online Transaction" +
				space + "resolve Include Standard File Set TAFF ID and Create Sub Directory";
		String about_msg24 = "11/09/2012 : TAFF Config 67 Version 3.3" +
        		space + "check application runtime only 1 instance to run";
		String about_msg25 = "21/09/2012 : TAFF Config 67 Version 3.4" +
        		space + "resolve Convert TAF Transaction" +
        		space + "resolve display duty time TAFF Configuration";
		String about_msg26 = "09/11/2012 : TAFF Config 67 Version 3.5" +
				space + "append set Use Reference ID. at System Configuration" +
        		space + "resolve transaction replace ID Card by Reference ID. to file [TXT,STD]" +
        		space + "resolve empty timezone default value '00' at Employee File";
		String about_msg27 = "14/02/2013 : TAFF Config 67 Version 3.6" +
				space + "resolve library connection and thread process" +
				space + "[For Firmware C67MIFSG-MAS1.0P Up]" +
				space + "append Merge Group Time Unlock" +
				space + "[For Firmware C67MIFSG-MAS2.0A Up]";
		String about_msg28 = "08/04/2013 : TAFF Config 67 Version 3.7" +
				space + "resolve process of transaction online";
		String about_msg29 = "27/05/2013 : TAFF Config 67 Version 3.8" +
				space + "resolve process of transaction online new release" +
				space + "resolve Reference ID. on process Dump Transaction [USB]";
		String about_msg30 = "19/06/2013 : TAFF Config 67 Version 3.9" +
				space + "resolve set Access Default Event Action" +
				space + "resolve Import Employee to XML File, insert and update automatic";
		String about_msg31 = "28/09/2013 : TAFF Config 67 Version 4.0" +
				space + "resolve Download Transaction of result In Process" +
				space + "resolve Merge Group for Time Unlock" +
				space + "append detail in Data Configuration for write text file" +
				space + "resolve process of transaction online by thread";
		String about_msg32 = "02/12/2013 : TAFF Config 67 Version 4.1" +
				space + "resolve process of transaction online error to file";
		String about_msg33 = "15/03/2014 : TAFF Config 67 Version 4.2" +
				space + "resolve TAFF Configuration set new values Active Key Duty&View" +
				space + "[For Firmware C67MIFSG-STD1.1B Up]";
		String about_msg34 = "25/04/2014 : TAFF Config 67 Version 4.3" +
				space + "resolve TAFF Configuration 2 set Proximity Card ID Format" +
				space + "[For Firmware C67MIFSG-STD1.1D Up]";
		String about_msg35 = "26/06/2014 : TAFF Config 67 Version 4.4" +
				space + "resolve library use version 08.00.25.20140526.build_002.beta" +
				space + "append EVENT_CODE in Data Configuration for write text file";
		String about_msg36 = "07/07/2014 : TAFF Config 67 Version 4.5" +
				space + "resolve System Configuration Set Online Thread";
		String about_msg37 = "04/11/2014 : TAFF Config 67 Version 4.6" +
				space + "append set Access For TA to default Event Action" +
				space + "resolve library use version 08.00.32.20141104.build_001.RTM" +
				space + "library resolve Upload/Download IDTable more than 5,662 ID" +
				space + "[For Firmware C67MIFSG-STD1.1I Up]";
		String about_msg38 = "26/01/2015 : TAFF Config 67 Version 4.7" +
				space + "resolve process Get ID Template";
		String about_msg39 = "11/03/2015 : TAFF Config 67 Version 4.8" +
				space + "resolve library use version 08.00.33.20150306.build_001.RTM";
		String about_msg40 = "30/05/2016 : TAFF Config 67 Version 4.9" +
				space + "resolve Set Time Zone TA Default" +
				space + "resolve Upload Picture and Upload Firmware and ID Table" +
				space + "append LOCATION for File Name Format set prefix and subfix" +
				space + "append LOCATION_ID in Data Configuration for write text file" +
				space + "resolve library use version 08.02.01.20160404.build_001.beta" +
				space + "resolve set Debug Library" +
				space + "resolve set Timeout Socket" +
				space + "resolve set Serial Card Size(8 to 14)";
		String about_msg41 = "11/08/2016 : TAFF Config 67 Version 5.0" +
				space + "resolve library use version 09.00.02.20160803.build_001.beta" +
				space + "resolve Upload Firmware and TAFF Configuration 2" +
				space + "resolve dialogbox message";
		String about_msg42 = "20/10/2016 : TAFF Config 67 Version 5.1" +
				space + "resolve library use version 10.00.02.20161004.build_001.beta" +
				space + "append menu for CRU71" +
				space + "1. ID Table -> Upload Employee Picture" +
				space + "2. ID Table -> Download Employee Picture" +
				space + "3. ID Table -> Delete Employee Picture" +
				space + "4. Picture & Multimedia -> Upload Video" +
				space + "5. Picture & Multimedia -> Upload Picture Slideshow" +
				space + "6. Picture & Multimedia -> Upload Sound" +
				space + "7. Picture & Multimedia -> Delete Video" +
				space + "8. Picture & Multimedia -> Delete Picture Slideshow" +
				space + "9. Data Transaction -> Dump Transaction By Date-Time" +
				space + "10. Data Transaction -> Download Capture Picture" +
				space + "11. Data Transaction -> Delete Capture Picture";
		String about_msg43 = "31/03/2017 : TAFF Config 67 Version 5.2" +
				space + "resolve library use version 10.02.00.20161219.build_001.beta [Java 8]" +
				space + "resolve display monitor set config.ini data display lines limit" +
				space + "resolve menu Event Action File append action9 for capture" +
				space + "resolve menu Find Data append button Export Data to CSV File" +
				space + "resolve log properties file and lib for Java 8" +
				space + "resolve TAFF Configuration 2 Disable Mifare Card" +
				space + "resolve Write Card 4K" +
				space + "resolve display View TAFF Connection and View List Connection";
		String about_msg44 = "05/05/2017 : TAFF Config 67 Version 5.3" +
				space + "append Sub Directory of File Name Format in Data Configuration" +
				space + "resolve condition for set active capture on Event Code 1-23" +
				space + "resolve command process menu Delete Picture Screen" +
				space + "resolve result menu Get Type Reader and Upload ID Table" +
				space + "resolve detail menu Upload Picture Screen and Update Firmware" +
				space + "resolve check Duplicate ID TAFF";
		String about_msg45 = "25/10/2017 : TAFF Config 67 Version 5.4" +
				space + "append format Time Style for System Date Name and Data Date Name" +
				space + "resolve Prefix and Suffix of File Name Format in Data Configuration" +
				space + "resolve set LOCATION_ID of Data Format in Data Configuration" +
				space + "resolve setting to show or hide advanced menus";
		String about_msg46 = "16/05/2018 : TAFF Config 67 Version 5.5" +
				space + "resolve command run application java by -a" +
				space + "resolve config file format TXT in Data Configuration" +
				space + "add new feature for run time to set Data Configuration";
		String about_msg47 = "14/08/2018 : TAFF Config 67 Version 5.6" +
				space + "resolve function writeln data transaction to text file";
		String about_msg48 = "10/04/2019 : TAFF Config 67 Version 5.7" +
				space + "resolve check crc of data transaction" +
				space + "resolve log properties to new structure by subdirectory" +
				space + "resolve Customer Code Ignore lowercase, uppercase" +
				space + "add schedule Online Transaction 4 Times" +
				space + "add new command Read Serial Card(86)";
		String about_msg49 = "29/04/2019 : TAFF Config 67 Version 5.8" +
				space + "resolve format File for System Date Name to set Data Configuration";
		String about_msg50 = "04/06/2019 : TAFF Config 67 Version 5.9" +
				space + "resolve File Data XML error";
		String about_msg51 = "09/07/2020 : TAFF Config 67 Version 6.0" +
				space + "resolve library use version 13.05.16.20190605.build_001" +
				space + "resolve new config.ini for System Configuration" +
				space + "resolve path output for TXT, TA, STD by Location ID" +
				space + "add command for set user administrator" +
				space + "resolve can specify issue 00 in the id table";
		String about_msg52 = "24/11/2020 : TAFF Config 67 Version 6.1" +
				space + "resolve library use version 13.09.01.20201117.build_001 support CRU-77" +
				space + "resolve transaction support work code and set configuration for txt files" +
				space + "resolve new masterTime API for get transaction of mobile [automatic]" +
				space + "resolve server socket management for specify network interface";
		String about_msg53 = "09/12/2020 : TAFF Config 67 Version 6.2" +
				space + "resolve command Download Capture Picture find by ID Card and Event" +
				space + "resolve process write transaction to file, failed data will be rewritten again.";
		String about_msg54 = "24/12/2020 : TAFF Config 67 Version 6.3" +
				space + "resolve process masterTime API for get transaction of mobile [automatic]";
		String about_msg55 = "15/01/2021 : TAFF Config 67 Version 6.4" +
				space + "resolve data configuration generate sub directory is wrong" +
				space + "resolve server socket management option [specify network interface]";
		String about_msg56 = "29/06/2021 : TAFF Config 67 Version 6.5" +
				space + "resolve transaction support temperature and set configuration for txt files" +
				space + "resolve process masterTime API for get transaction of mobile" +
				space + "resolve process masterTime API for post transaction to mobile";
		String about_msg57 = "08/08/2021 : TAFF Config 67 Version 6.6" +
				space + "resolve path output for TXT, STD by Location ID" +
				space + "resolve menu Event Action File append action for SW 3rdParty" +
				space + "add configuratiion and feature connect new hardware 3rdParty" +
				space + "resolve transaction support mask and set configuration for txt files";
		String about_msg58 = "19/08/2021 : TAFF Config 67 Version 6.7" +
				space + "resolve process get and post transaction masterTime API";
		String about_msg59 = "08/09/2021 : TAFF Config 67 Version 6.8" +
				space + "resolve transaction support mask and set configuration for txt files";
		String about_msg60 = "14/10/2021 : TAFF Config 67 Version 6.9" +
				space + "resolve library use version 13.10.00.20210926.build_001 support ACU-77" +
				space + "resolve process get and post transaction masterTime new API";
		String about_msg61 = "01/11/2021 : TAFF Config 67 Version 7.0" +
				space + "deactivate menu Map Serial and Mapping process" +
				space + "resolve data TAFF File append serial no for Mapping process" +
				space + "resolve data post transaction masterTime use taffid instead of a reader no.";
		String about_msg62 = "12/11/2021 : TAFF Config 67 Version 7.1" +
				space + "resolve update firmware connection fail";
		String about_msg63 = "22/11/2021 : TAFF Config 67 Version 7.2" +
				space + "resolve process transaction online error case taff_id mismatch";
		String about_msg64 = "24/12/2021 : TAFF Config 67 Version 7.3" +
				space + "append menu Work Code File and Mapping output File TXT process" +
				space + "resolve process get and post transaction masterTime new API" +
				space + "resolve library use version 13.10.02.20211222.build_001 fix bug Log4j" +
				space + "resolve library Log4j version 2.17.0 security issues";
		String about_msg65 = "17/03/2022 : TAFF Config 67 Version 7.4" +
				space + "resolve process Event Action can't write transaction to txt File" +
				space + "resolve process Event Action 49 Enable Set Capture (Event 1-23, 49)" +
				space + "resolve process transaction online map duty to txt File" +
				space + "resolve process get and post transaction masterTime new API";
		String about_msg66 = "13/06/2022 : TAFF Config 67 Version 7.5" +
				space + "resolve process replace ID Card by Serial No. to file [TXT,STD]" +
				space + "resolve error message of masterTime API";
		String about_msg67 = "21/06/2022 : TAFF Config 67 Version 7.6" +
				space + "resolve connection status display of VF1000 on View TAFF Connection";
		String about_msg68 = "07/07/2022 : TAFF Config 67 Version 7.7" +
				space + "resolve process Convert TAF Transaction error path";
		String about_msg69 = "30/08/2022 : TAFF Config 67 Version 7.8" +
				space + "resolve lib VF1000 28.06.2022 for display debug" +
				space + "resolve https.protocols support TLSv1,TLSv1.1,TLSv1.2" +
				space + "resolve set masterTime API Local Server Mode";

		// Assigned here rather than in its declaration, so it stays 0 until this method runs.
		about_size = 5000;
		// Name, version, build, library and link strings for the About box.
		project_name = "TAFF Config 67";
		project_version = "Version 7.8";
		about_version = "Version:";
		about_build = "Build: 30/08/2022";
		about_lib = "Version lib: 13.10.02.20211222.build_001";
		about_copy = "(c) Copyright Example Systems Co., Ltd.";
		about_visit = "Visit:";
		about_link = "http://www.vendor.example";
		about_update = "Update Version";
		// Joins the sixty-nine entries in order with newline between neighbours, giving
		// sixty-eight blank-line gaps and no trailing break. A new entry has to be declared above
		// and added here, or it will not appear.
		about_msg = about_msg01 + newline + about_msg02 + newline + about_msg03 + newline +
								about_msg04 + newline + about_msg05 + newline + about_msg06 + newline +
								about_msg07 + newline + about_msg08 + newline + about_msg09 + newline +
								about_msg10 + newline + about_msg11 + newline + about_msg12 + newline +
								about_msg13 + newline + about_msg14 + newline + about_msg15 + newline +
								about_msg16 + newline + about_msg17 + newline + about_msg18 + newline +
								about_msg19 + newline + about_msg20 + newline + about_msg21 + newline +
								about_msg22 + newline + about_msg23 + newline + about_msg24 + newline +
								about_msg25 + newline + about_msg26 + newline + about_msg27 + newline +
								about_msg28 + newline + about_msg29 + newline + about_msg30 + newline +
								about_msg31 + newline + about_msg32 + newline + about_msg33 + newline +
								about_msg34 + newline + about_msg35 + newline + about_msg36 + newline +
								about_msg37 + newline + about_msg38 + newline + about_msg39 + newline +
								about_msg40 + newline + about_msg41 + newline + about_msg42 + newline +
								about_msg43 + newline + about_msg44 + newline + about_msg45 + newline +
								about_msg46 + newline + about_msg47 + newline + about_msg48 + newline +
								about_msg49 + newline + about_msg50 + newline + about_msg51 + newline +
								about_msg52 + newline + about_msg53 + newline + about_msg54 + newline +
								about_msg55 + newline + about_msg56 + newline + about_msg57 + newline +
								about_msg58 + newline + about_msg59 + newline + about_msg60 + newline +
								about_msg61 + newline + about_msg62 + newline + about_msg63 + newline +
								about_msg64 + newline + about_msg65 + newline + about_msg66 + newline +
								about_msg67 + newline + about_msg68 + newline + about_msg69;


	}

	/**
	 * Evaluates to 180000 milliseconds; the product fits easily in an int. It is set by its
	 * initializer, so it holds this value before setProperties runs.
	 */
	public static int hanvonTimeCheckStatus = 3*60*1000; 	// 3 minutes

}
