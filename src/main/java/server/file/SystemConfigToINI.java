/*
 * Maps a SystemSetupInfo object to and from keyed values grouped in INI sections, always through
 * the one INIFileManager given to the constructor. getConfigFromINI reloads the INI data and fills
 * a fresh SystemSetupInfo. It trims every value and Base64-decodes the access token.
 * setConfigToINI writes the same keys back, re-encoding the token, then adds a PORT section and
 * calls setINIToFileIO once at the end. CheckDataToChange reads the current INI state through
 * getConfigFromINI and returns one row for each field that differs from the given object. Reader
 * and writer share the same section and key strings, so a key added to one method must also be
 * added to the other, and to the comparison if its changes should be reported.
 */
package server.file;

import java.util.Vector;

import server.obj.SystemSetupInfo;

import utility.encrypt.Base64Utils;

/**
 * Holds no configuration values itself; every read and write is forwarded to the shared
 * INIFileManager, so two instances built on the same manager see each other's saved values.
 */
public class SystemConfigToINI {
    /**
     * Set only by the constructor and never reassigned; every method dereferences it without a
     * null check, so the instance is unusable if built with null.
     */
    private INIFileManager iniF = null;

    /**
     * Stores the manager reference only; nothing is read or loaded here, so the first
     * getConfigFromINI call is the first to touch the INI data.
     */
    public SystemConfigToINI(INIFileManager iniFile) {
        iniF = iniFile;
    }

    /**
     * Returns a new SystemSetupInfo on each call, so callers may change the result without
     * affecting later reads or the INI data.
     */
    public SystemSetupInfo getConfigFromINI() {
        // Runs before any getIniValue call, so every value below comes from what reloadINIFile has
        // just loaded rather than from an earlier read; CheckDataToChange depends on this for its
        // "old" column.
        iniF.reloadINIFile();
        SystemSetupInfo obj = new SystemSetupInfo();
        // Each value is trimmed before it is stored, so " 1 " in the INI arrives as "1"; a
        // maintainer adding a key should keep the trim so comparisons in CheckDataToChange stay
        // consistent with existing fields.
        obj.setNetworkMode(iniF.getIniValue("SERVER", "NETWORK_FEATURE").trim());
        obj.setSpecifyServerIP(iniF.getIniValue("SERVER", "SPECIFY_SERVER_IPADDRESS").trim());
        obj.setServerIPAddress(iniF.getIniValue("SERVER", "SERVER_IPADDRESS").trim());
        obj.setPortConnection(iniF.getIniValue("SERVER", "SERVER_PORT").trim());
        obj.setAutoStart(iniF.getIniValue("SERVER", "AUTO_START").trim());
        obj.setAutoOnline(iniF.getIniValue("SERVER", "AUTO_ONLINE").trim());
        obj.setThreadOnline(iniF.getIniValue("SERVER", "THREAD_ONLINE").trim());
        obj.setDebugLib(iniF.getIniValue("SERVER", "DEBUG_LIB").trim());

        // Four fixed time slots plus an interval are read separately; the object has no list form,
        // so adding a fifth slot means a new key, setter, write and comparison.
        obj.setOnlineSche(iniF.getIniValue("ONLINE_SCHEDULE", "ACTIVE_SCHEDULE").trim());
        obj.setScheInterval(iniF.getIniValue("ONLINE_SCHEDULE", "ONLINE_INTERVAL_MINUTE").trim());
        obj.setScheTime1(iniF.getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME1").trim());
        obj.setScheTime2(iniF.getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME2").trim());
        obj.setScheTime3(iniF.getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME3").trim());
        obj.setScheTime4(iniF.getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME4").trim());

        obj.setUseRefId(iniF.getIniValue("SOFTWARE", "REF_ID").trim());
        obj.setUseSerialNo(iniF.getIniValue("SOFTWARE", "SERIAL_NO").trim());
        obj.setTransLine(iniF.getIniValue("SOFTWARE", "DISPLAY_TRANSFER_LINES").trim());
        obj.setProcessLine(iniF.getIniValue("SOFTWARE", "DISPLAY_PROCESS_LINES").trim());
        obj.setConnectLine(iniF.getIniValue("SOFTWARE", "DISPLAY_CONNECTION_LINES").trim());

        // The HARDWARE section holds a single key, MODULE.
        obj.setModuleF(iniF.getIniValue("HARDWARE", "MODULE").trim());
        
        obj.setApiURL(iniF.getIniValue("API_PROCESS", "URL").trim());
        // The token is Base64-encoded in the INI and decoded here after trimming, so the object
        // carries the decoded value and callers never see the stored form.
        obj.setAccessToken(Base64Utils.decodeValue(iniF.getIniValue("API_PROCESS", "ACCESS_TOKEN").trim()));
        obj.setChkAPILocalServer(iniF.getIniValue("API_PROCESS", "API_LOCAL_SERVER").trim());
        obj.setGetTransMobile(iniF.getIniValue("API_PROCESS", "ACTIVE_GET").trim());
        obj.setGetTransLimit(iniF.getIniValue("API_PROCESS", "GET_TRANSACTION_LIMIT").trim());
        obj.setGetTransTime1(iniF.getIniValue("API_PROCESS", "GET_TRANSACTION_TIME1").trim());
        obj.setGetTransTime2(iniF.getIniValue("API_PROCESS", "GET_TRANSACTION_TIME2").trim());
        obj.setGetTransTime3(iniF.getIniValue("API_PROCESS", "GET_TRANSACTION_TIME3").trim());
        obj.setGetTransTime4(iniF.getIniValue("API_PROCESS", "GET_TRANSACTION_TIME4").trim());
        obj.setTaffId(iniF.getIniValue("API_PROCESS", "TAFF_ID").trim());
        obj.setPostTransMobile(iniF.getIniValue("API_PROCESS", "ACTIVE_POST").trim());

        // The final section's four keys pair an on/off flag with a port for two separate
        // connections; all four are kept as strings, as every other value here is.
        obj.setActiveHanvonOnline(iniF.getIniValue("HANVON", "IS_ACTIVE_PORT_ONLINE").trim());
        obj.setHanvonPortOnline(iniF.getIniValue("HANVON", "SERVER_PORT_ONLINE").trim());
        obj.setActiveHanvonCommunicate(iniF.getIniValue("HANVON", "IS_ACTIVE_PORT_COMMUNICATE").trim());
        obj.setHanvonPortCommunicate(iniF.getIniValue("HANVON", "SERVER_PORT_COMMUNICATE").trim());
        // The PORT section written by setConfigToINI is not read back here, so it never appears in
        // the returned object or in CheckDataToChange.
        return obj;
    }

    /**
     * Writes every field in the same section and key order that getConfigFromINI reads, then the
     * derived PORT entries, then calls setINIToFileIO once; the returned text is fixed and carries
     * no success or failure information.
     */
    public String setConfigToINI(SystemSetupInfo obj) {
        // Fixed message returned whether or not any value actually changed.
        String result = "Save System Configuration to INI";
        // Values are passed as held by the object, with no trimming; trimming happens only on the
        // way back in through getConfigFromINI.
        iniF.saveIniValue("SERVER", "NETWORK_FEATURE", obj.getNetworkMode());
        iniF.saveIniValue("SERVER", "SPECIFY_SERVER_IPADDRESS", obj.getSpecifyServerIP());
        iniF.saveIniValue("SERVER", "SERVER_IPADDRESS", obj.getServerIPAddress());
        iniF.saveIniValue("SERVER", "SERVER_PORT", obj.getPortConnection());
        iniF.saveIniValue("SERVER", "AUTO_START", obj.getAutoStart());
        iniF.saveIniValue("SERVER", "AUTO_ONLINE", obj.getAutoOnline());
        iniF.saveIniValue("SERVER", "THREAD_ONLINE", obj.getThreadOnline());
        iniF.saveIniValue("SERVER", "DEBUG_LIB", obj.getDebugLib());

        iniF.saveIniValue("ONLINE_SCHEDULE", "ACTIVE_SCHEDULE", obj.getOnlineSche());
        iniF.saveIniValue("ONLINE_SCHEDULE", "ONLINE_INTERVAL_MINUTE", obj.getScheInterval());
        iniF.saveIniValue("ONLINE_SCHEDULE", "ONLINE_TIME1", obj.getScheTime1());
        iniF.saveIniValue("ONLINE_SCHEDULE", "ONLINE_TIME2", obj.getScheTime2());
        iniF.saveIniValue("ONLINE_SCHEDULE", "ONLINE_TIME3", obj.getScheTime3());
        iniF.saveIniValue("ONLINE_SCHEDULE", "ONLINE_TIME4", obj.getScheTime4());

        iniF.saveIniValue("SOFTWARE", "REF_ID", obj.getUseRefId());
        iniF.saveIniValue("SOFTWARE", "SERIAL_NO", obj.getUseSerialNo());
        iniF.saveIniValue("SOFTWARE", "DISPLAY_TRANSFER_LINES", obj.getTransLine());
        iniF.saveIniValue("SOFTWARE", "DISPLAY_PROCESS_LINES", obj.getProcessLine());
        iniF.saveIniValue("SOFTWARE", "DISPLAY_CONNECTION_LINES", obj.getConnectLine());

        iniF.saveIniValue("HARDWARE", "MODULE", obj.getModuleF());
        
        iniF.saveIniValue("API_PROCESS", "URL", obj.getApiURL());
        // Encoding here is the inverse of the decode in getConfigFromINI, so the object always
        // holds the decoded token and the INI always holds the encoded one; removing either side
        // would break the round trip.
        iniF.saveIniValue("API_PROCESS", "ACCESS_TOKEN", Base64Utils.encodeValue(obj.getAccessToken()));
        iniF.saveIniValue("API_PROCESS", "API_LOCAL_SERVER", obj.getChkAPILocalServer());
        iniF.saveIniValue("API_PROCESS", "ACTIVE_GET", obj.getGetTransMobile());
        iniF.saveIniValue("API_PROCESS", "GET_TRANSACTION_LIMIT", obj.getGetTransLimit());
        iniF.saveIniValue("API_PROCESS", "GET_TRANSACTION_TIME1", obj.getGetTransTime1());
        iniF.saveIniValue("API_PROCESS", "GET_TRANSACTION_TIME2", obj.getGetTransTime2());
        iniF.saveIniValue("API_PROCESS", "GET_TRANSACTION_TIME3", obj.getGetTransTime3());
        iniF.saveIniValue("API_PROCESS", "GET_TRANSACTION_TIME4", obj.getGetTransTime4());
        iniF.saveIniValue("API_PROCESS", "TAFF_ID", obj.getTaffId());
        iniF.saveIniValue("API_PROCESS", "ACTIVE_POST", obj.getPostTransMobile());

        iniF.saveIniValue("HANVON", "IS_ACTIVE_PORT_ONLINE", obj.getActiveHanvonOnline());
        iniF.saveIniValue("HANVON", "SERVER_PORT_ONLINE", obj.getHanvonPortOnline());
        iniF.saveIniValue("HANVON", "IS_ACTIVE_PORT_COMMUNICATE", obj.getActiveHanvonCommunicate());
        iniF.saveIniValue("HANVON", "SERVER_PORT_COMMUNICATE", obj.getHanvonPortCommunicate());

        // The port comes from the manager's getServerPort rather than from obj.getPortConnection,
        // so its value depends on how the manager derives it after the saves above.
        int portComm = iniF.getServerPort();
        // The data port is always one above the communication port; for example a communication
        // port of 5000 gives a data port of 5001.
        int portData = portComm+1;
        // Both ports are stored as decimal strings, like every other value in the INI.
        iniF.saveIniValue("PORT", "COMMUNICATION_PORT", Integer.toString(portComm));
        iniF.saveIniValue("PORT", "DATA_PORT", Integer.toString(portData));

        // Called once, after every key including the PORT pair has been set, so whatever this step
        // does with the INI data sees the complete set of new values rather than a partial one.
        iniF.setINIToFileIO();
        return result;
    }

    /**
     * Compares each field of obj with the value currently in the INI and returns one three-element
     * row per difference: index 0 is a display label, 1 the INI value, 2 the value from obj; rows
     * follow the field order below.
     */
    public Vector<Vector> CheckDataToChange(SystemSetupInfo obj) {
        // Stays empty when every field matches, so an empty result means nothing would change on
        // save.
        Vector<Vector> result = new Vector<>();
        try {
            // Reading through getConfigFromINI means the INI values are trimmed and the token
            // decoded, so both sides of each comparison are in the form the object uses.
            SystemSetupInfo objINI = getConfigFromINI();
            // Reused for each row; a new Vector is created before every add, so the rows in result
            // never share storage.
            Vector tmp = null;
            // equals is called on obj's value, so a null getter on obj throws inside the try and
            // ends the scan; rows found before that point are still returned.
            if (!obj.getNetworkMode().equals(objINI.getNetworkMode())) {
                tmp = new Vector();
                // Positions are given explicitly so each row always has label, old value and new
                // value at indexes 0, 1 and 2, which is the layout callers read.
                tmp.add(0, "Network Mode");
                tmp.add(1, objINI.getNetworkMode());
                tmp.add(2, obj.getNetworkMode());
                result.add(tmp);
            }

            if (!obj.getSpecifyServerIP().equals(objINI.getSpecifyServerIP())) {
                tmp = new Vector();
                tmp.add(0, "Specify Server IP");
                tmp.add(1, objINI.getSpecifyServerIP());
                tmp.add(2, obj.getSpecifyServerIP());
                result.add(tmp);
            }

            if (!obj.getServerIPAddress().equals(objINI.getServerIPAddress())) {
                tmp = new Vector();
                tmp.add(0, "IP Address Connection");
                tmp.add(1, objINI.getServerIPAddress());
                tmp.add(2, obj.getServerIPAddress());
                result.add(tmp);
            }

            // Port is compared as text, so "5000" and "05000" count as a change even though they
            // name the same number.
            if (!obj.getPortConnection().equals(objINI.getPortConnection())) {
                tmp = new Vector();
                tmp.add(0, "Port Connection");
                tmp.add(1, objINI.getPortConnection());
                tmp.add(2, obj.getPortConnection());
                result.add(tmp);
            }

            if (!obj.getAutoStart().equals(objINI.getAutoStart())) {
                tmp = new Vector();
                tmp.add(0, "Automatic Start");
                tmp.add(1, objINI.getAutoStart());
                tmp.add(2, obj.getAutoStart());
                result.add(tmp);
            }

            if (!obj.getAutoOnline().equals(objINI.getAutoOnline())) {
                tmp = new Vector();
                tmp.add(0, "Automatic Online");
                tmp.add(1, objINI.getAutoOnline());
                tmp.add(2, obj.getAutoOnline());
                result.add(tmp);
            }

            if (!obj.getThreadOnline().equals(objINI.getThreadOnline())) {
                tmp = new Vector();
                tmp.add(0, "Online Thread");
                tmp.add(1, objINI.getThreadOnline());
                tmp.add(2, obj.getThreadOnline());
                result.add(tmp);
            }

            if (!obj.getDebugLib().equals(objINI.getDebugLib())) {
                tmp = new Vector();
                tmp.add(0, "Debug Library");
                tmp.add(1, objINI.getDebugLib());
                tmp.add(2, obj.getDebugLib());
                result.add(tmp);
            }

            if (!obj.getOnlineSche().equals(objINI.getOnlineSche())) {
                tmp = new Vector();
                tmp.add(0, "Online Schedule");
                tmp.add(1, objINI.getOnlineSche());
                tmp.add(2, obj.getOnlineSche());
                result.add(tmp);
            }

            if (!obj.getScheInterval().equals(objINI.getScheInterval())) {
                tmp = new Vector();
                tmp.add(0, "Online Interval");
                tmp.add(1, objINI.getScheInterval());
                tmp.add(2, obj.getScheInterval());
                result.add(tmp);
            }

            // Each time slot is compared on its own; swapping the values of two slots yields two
            // rows, one per slot.
            if (!obj.getScheTime1().equals(objINI.getScheTime1())) {
                tmp = new Vector();
                tmp.add(0, "Online Time1");
                tmp.add(1, objINI.getScheTime1());
                tmp.add(2, obj.getScheTime1());
                result.add(tmp);
            }

            if (!obj.getScheTime2().equals(objINI.getScheTime2())) {
                tmp = new Vector();
                tmp.add(0, "Online Time2");
                tmp.add(1, objINI.getScheTime2());
                tmp.add(2, obj.getScheTime2());
                result.add(tmp);
            }

            if (!obj.getScheTime3().equals(objINI.getScheTime3())) {
                tmp = new Vector();
                tmp.add(0, "Online Time3");
                tmp.add(1, objINI.getScheTime3());
                tmp.add(2, obj.getScheTime3());
                result.add(tmp);
            }

            if (!obj.getScheTime4().equals(objINI.getScheTime4())) {
                tmp = new Vector();
                tmp.add(0, "Online Time4");
                tmp.add(1, objINI.getScheTime4());
                tmp.add(2, obj.getScheTime4());
                result.add(tmp);
            }

            if (!obj.getUseRefId().equals(objINI.getUseRefId())) {
                tmp = new Vector();
                tmp.add(0, "Use Reference ID");
                tmp.add(1, objINI.getUseRefId());
                tmp.add(2, obj.getUseRefId());
                result.add(tmp);
            }

            if (!obj.getUseSerialNo().equals(objINI.getUseSerialNo())) {
                tmp = new Vector();
                tmp.add(0, "Use Serial No");
                tmp.add(1, objINI.getUseSerialNo());
                tmp.add(2, obj.getUseSerialNo());
                result.add(tmp);
            }

            if (!obj.getTransLine().equals(objINI.getTransLine())) {
                tmp = new Vector();
                tmp.add(0, "Trans Line");
                tmp.add(1, objINI.getTransLine());
                tmp.add(2, obj.getTransLine());
                result.add(tmp);
            }

            if (!obj.getProcessLine().equals(objINI.getProcessLine())) {
                tmp = new Vector();
                tmp.add(0, "Process Line");
                tmp.add(1, objINI.getProcessLine());
                tmp.add(2, obj.getProcessLine());
                result.add(tmp);
            }

            if (!obj.getConnectLine().equals(objINI.getConnectLine())) {
                tmp = new Vector();
                tmp.add(0, "Connect Line");
                tmp.add(1, objINI.getConnectLine());
                tmp.add(2, obj.getConnectLine());
                result.add(tmp);
            }

            if (!obj.getModuleF().equals(objINI.getModuleF())) {
                tmp = new Vector();
                tmp.add(0, "Module Finger");
                tmp.add(1, objINI.getModuleF());
                tmp.add(2, obj.getModuleF());
                result.add(tmp);
            }

            // Labels from this point begin with "Change", unlike the earlier labels; callers that
            // match on label text must use them exactly as written.
            if (!obj.getApiURL().equals(objINI.getApiURL())) {
                tmp = new Vector();
                tmp.add(0, "Change API URL");
                tmp.add(1, objINI.getApiURL());
                tmp.add(2, obj.getApiURL());
                result.add(tmp);
            }

            if (!obj.getChkAPILocalServer().equals(objINI.getChkAPILocalServer())) {
                tmp = new Vector();
                tmp.add(0, "Change API Local Server Mode");
                tmp.add(1, objINI.getChkAPILocalServer());
                tmp.add(2, obj.getChkAPILocalServer());
                result.add(tmp);
            }

            if (!obj.getGetTransMobile().equals(objINI.getGetTransMobile())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Transaction Mobile");
                tmp.add(1, objINI.getGetTransMobile());
                tmp.add(2, obj.getGetTransMobile());
                result.add(tmp);
            }

            if (!obj.getGetTransLimit().equals(objINI.getGetTransLimit())) {
                tmp = new Vector();
                tmp.add(0, "Change Transaction Limit");
                tmp.add(1, objINI.getGetTransLimit());
                tmp.add(2, obj.getGetTransLimit());
                result.add(tmp);
            }

            if (!obj.getGetTransTime1().equals(objINI.getGetTransTime1())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Transaction Time 1");
                tmp.add(1, objINI.getGetTransTime1());
                tmp.add(2, obj.getGetTransTime1());
                result.add(tmp);
            }

            if (!obj.getGetTransTime2().equals(objINI.getGetTransTime2())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Transaction Time 2");
                tmp.add(1, objINI.getGetTransTime2());
                tmp.add(2, obj.getGetTransTime2());
                result.add(tmp);
            }

            if (!obj.getGetTransTime3().equals(objINI.getGetTransTime3())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Transaction Time 3");
                tmp.add(1, objINI.getGetTransTime3());
                tmp.add(2, obj.getGetTransTime3());
                result.add(tmp);
            }

            if (!obj.getGetTransTime4().equals(objINI.getGetTransTime4())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Transaction Time 4");
                tmp.add(1, objINI.getGetTransTime4());
                tmp.add(2, obj.getGetTransTime4());
                result.add(tmp);
            }

            // Both sides are decoded tokens, so a change row shows the token values in decoded
            // form, not as stored in the INI.
            if (!obj.getAccessToken().equals(objINI.getAccessToken())) {
                tmp = new Vector();
                tmp.add(0, "Change Get Access Token");
                tmp.add(1, objINI.getAccessToken());
                tmp.add(2, obj.getAccessToken());
                result.add(tmp);
            }

            if (!obj.getTaffId().equals(objINI.getTaffId())) {
                tmp = new Vector();
                tmp.add(0, "Change Get TAFF ID");
                tmp.add(1, objINI.getTaffId());
                tmp.add(2, obj.getTaffId());
                result.add(tmp);
            }

            if (!obj.getPostTransMobile().equals(objINI.getPostTransMobile())) {
                tmp = new Vector();
                tmp.add(0, "Change Post Transaction Mobile");
                tmp.add(1, objINI.getPostTransMobile());
                tmp.add(2, obj.getPostTransMobile());
                result.add(tmp);
            }

            // The last four comparisons cover the connection flags and ports read from the final
            // INI section, in the same order as they are read and written.
            if (!obj.getActiveHanvonOnline().equals(objINI.getActiveHanvonOnline())) {
                tmp = new Vector();
                tmp.add(0, "Change Active Hanvon Online");
                tmp.add(1, objINI.getActiveHanvonOnline());
                tmp.add(2, obj.getActiveHanvonOnline());
                result.add(tmp);
            }

            if (!obj.getHanvonPortOnline().equals(objINI.getHanvonPortOnline())) {
                tmp = new Vector();
                tmp.add(0, "Change Hanvon Port Online");
                tmp.add(1, objINI.getHanvonPortOnline());
                tmp.add(2, obj.getHanvonPortOnline());
                result.add(tmp);
            }

            if (!obj.getActiveHanvonCommunicate().equals(objINI.getActiveHanvonCommunicate())) {
                tmp = new Vector();
                tmp.add(0, "Change Active Hanvon Communicate");
                tmp.add(1, objINI.getActiveHanvonCommunicate());
                tmp.add(2, obj.getActiveHanvonCommunicate());
                result.add(tmp);
            }

            // Last check; any field added to SystemSetupInfo and the INI must also get a block
            // here to be reported as changed.
            if (!obj.getHanvonPortCommunicate().equals(objINI.getHanvonPortCommunicate())) {
                tmp = new Vector();
                tmp.add(0, "Change Hanvon Port Communicate");
                tmp.add(1, objINI.getHanvonPortCommunicate());
                tmp.add(2, obj.getHanvonPortCommunicate());
                result.add(tmp);
            }
        } catch (Exception e) {
            // Failures from the reload, a read or a comparison are only printed; the method still
            // returns normally with whatever rows were collected.
            e.printStackTrace();
        }
        // Never returns null; on failure the caller gets a possibly partial list and cannot tell
        // it apart from a complete one.
        return result;
    }
}
