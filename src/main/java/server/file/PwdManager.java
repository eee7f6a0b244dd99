/*
 * Keeps the logins for three accounts, SYSTEM, ADMIN and USER, in an INI file under the config
 * path, with each username and password stored in encrypted form. The constructor seeds fixed
 * default credentials for any account whose username entry is missing. A login check encrypts the
 * typed values and compares them with the stored text, so it relies on encrypt giving the same
 * output for the same input. The password-change methods act on the USER section when the current
 * user is "user" and on ADMIN otherwise.
 */
package server.file;

import server.util.LabelUtil;

import utility.encrypt.CryptoLibrary;
import utility.file.INIFile;

public class PwdManager {
	
	private FileIOManager fileIO = null;
	private INIFile iniFile=null;
	private CryptoLibrary cl  = new CryptoLibrary();
	
	public PwdManager(FileIOManager fileIO){
		this.fileIO = fileIO;
		this.iniFile=new INIFile(fileIO.getPathConfig() + LabelUtil.filePSW);
		this.loadPasswordINIfile();
	}
	
	/**
	 * A missing username rewrites both entries of its section, so a leftover password in that
	 * section is replaced by the default.
	 */
	public void loadPasswordINIfile(){
		if(getIniValue("SYSTEM","USERNAME")==null){
			saveIniValue("SYSTEM", "USERNAME", cl.encrypt("access"));
			saveIniValue("SYSTEM", "PASSWORD", cl.encrypt("taffconfig"));
		}
		if(getIniValue("ADMIN","USERNAME")==null){
			saveIniValue("ADMIN", "USERNAME", cl.encrypt("admin"));
			saveIniValue("ADMIN", "PASSWORD", cl.encrypt("admin"));
		}
		if(getIniValue("USER","USERNAME")==null){
			saveIniValue("USER", "USERNAME", cl.encrypt("user"));
			saveIniValue("USER", "PASSWORD", cl.encrypt("user"));
		}
	}
	
	/**
	 * Tries USER, then ADMIN, then SYSTEM. On a match, the name is stored as the login user when
	 * userLogin is true, and as the current user otherwise.
	 */
	public synchronized boolean checkPasswordLogIn(String userName, String passWord, boolean userLogin){
		boolean result = false;
		String newUser =cl.encrypt(userName);
		String newPass =cl.encrypt(passWord);
		String tmpUser = getIniValue("USER","USERNAME");
		String tmpPass = getIniValue("USER","PASSWORD");
		if(newUser.equals(tmpUser) && newPass.equals(tmpPass))
			result = true;
		else{
			tmpUser = getIniValue("ADMIN","USERNAME");
			tmpPass = getIniValue("ADMIN","PASSWORD");
			if(newUser.equals(tmpUser) && newPass.equals(tmpPass))
				result = true;
			else{
				tmpUser = getIniValue("SYSTEM","USERNAME");
				tmpPass = getIniValue("SYSTEM","PASSWORD");
				if(newUser.equals(tmpUser) && newPass.equals(tmpPass))
					result = true;
			}
		}
		if(result){
			if(userLogin)
				this.fileIO.setUserLogin(userName);
			else
				this.fileIO.setUserCurrent(userName);
		}
		return result;
	}
	
	/**
	 * Any current user other than "user", including a SYSTEM login, is checked against the ADMIN
	 * password.
	 */
	public synchronized boolean checkChangePasswordLogin(String passWord){
		String tmpPass = "";
		if(fileIO.getUserCurrent().equals("user")){
			tmpPass = getIniValue("USER","PASSWORD");
		}else{
			tmpPass= getIniValue("ADMIN","PASSWORD");
		}
		if(cl.encrypt(passWord).equals(tmpPass))
			return true;
		else
			return false;
	}
	
	/**
	 * Only the password entry changes. An exception from encryption or from saving returns false.
	 */
	public synchronized boolean saveUserNamePassWord(String passWord){
		try {
			if(fileIO.getUserCurrent().equals("user"))
				saveIniValue("USER", "PASSWORD", cl.encrypt(passWord));
			else
				saveIniValue("ADMIN", "PASSWORD", cl.encrypt(passWord));
			return true;
		} catch (Exception e){
			return false;
		}
	}
	
	public String getIniValue(String sSection, String sKey)
	{
		if (iniFile!=null){//load from ini recorder file
			String value=iniFile.getStringProperty(sSection,sKey);
			if(value!=null){
				return value;
			}else{
				return null;
			}
		}
		return null;
	}
	public String getIniValue(String sSection, String sKey,String sDefalt)
	{
		if (iniFile!=null){//load from ini recorder file
			String value=iniFile.getStringProperty(sSection,sKey);
			if(value!=null){
				return value;
			}else{
				return sDefalt;
			}
		}
		return sDefalt;
	}
	public String getIniValueDecrypt(String sSection, String sKey)
	{
		if (iniFile!=null){//load from ini recorder file
			String value=iniFile.getStringProperty(sSection,sKey);
			if(value!=null){
				return cl.decrypt(value);
			}else{
				return null;
			}
		}
		return null;
	}
	/**
	 * Writes the INI file to disk on every call. When no INI file is loaded, the call does
	 * nothing.
	 */
	public void saveIniValue(String sSection, String sKey, String sValues)
	{
		if (iniFile!=null){
			iniFile.setStringProperty(sSection, sKey, sValues, null);	
			iniFile.save();
		}
	}
	

}
