/*
 * Collects the host's IPv4 site-local addresses. The no-argument listIpAddress walks every network
 * interface, skips virtual and loopback ones, and joins matching addresses with commas. The
 * overload can append one extra address and then splits the list into an array. getIpAddress
 * returns the local host address, or an empty string on any error.
 */
package server.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class InetAddrUtil {
	/**
	 * list All Local IP Address
	 * @param AddOnIPAddr	add Extra IP 
	 * @return				array of IP Address
	 */
	public static String[] listIpAddress(String AddOnIPAddr) {
		String[] result = null;
		String listIP = listIpAddress();
		if (AddOnIPAddr!=null) {
			int index = listIP.indexOf(AddOnIPAddr);
			if (index<0) {
				listIP = listIP + ","+AddOnIPAddr;
			}
		}
		result = listIP.split(",");
		return result;
	}
	
	/**
	 * list All Local IP Address
	 * @return		string list of IP Address with separator ","
	 */
	public static String listIpAddress() {
		String result = "";
    Enumeration<NetworkInterface> net = null;
    try {
        net = NetworkInterface.getNetworkInterfaces();
    } catch (SocketException e) {
        // Failing to enumerate the interfaces is rethrown unchecked, while errors on a single
        // interface below are only printed.
        throw new RuntimeException(e);
    }

if (net==null) {
        throw new RuntimeException("No network interfaces found.");
    }

    while(net.hasMoreElements()) {
        NetworkInterface element = net.nextElement();

        try {
			if (!element.isVirtual() && !element.isLoopback() ) {
			    Enumeration<InetAddress> addresses = element.getInetAddresses();

			    while (addresses.hasMoreElements()) {
			        InetAddress ip = addresses.nextElement();
			        // Site-local covers the private ranges 10/8, 172.16/12 and 192.168/16; IPv6
			        // addresses never match.
			        if ( ip instanceof Inet4Address && ip.isSiteLocalAddress() ) {
			        	if (result.equals("")) {
			        		result = ip.getHostAddress();
			        	} else {
			        		result = result+","+ip.getHostAddress();
			        	}
			        }
			    }
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
    }
		return result;
	}
	
	public static String getIpAddress() {
		String result = "";
		try {
			result = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
		
		}
		return result;
	}
}
