/*
 * Package-private holder for a job's request_json object: device serial number, IPv4 address and a
 * data string.
 */
package server.mastertime.obj;

class RequestSyncJobObj {
    
    private String  hardware_serial_number = "";
    private String  ip_v4 = "";
    private String  data = "";
    
    public RequestSyncJobObj() {
    }

    public String getHardware_serial_number() {
        return hardware_serial_number;
    }

    public void setHardware_serial_number(String hardware_serial_number) {
        this.hardware_serial_number = hardware_serial_number;
    }

    public String getIp_v4() {
        return ip_v4;
    }

    public void setIp_v4(String ip_v4) {
        this.ip_v4 = ip_v4;
    }

    public String getData() {
    	 // Turns null or the literal text "null" into "" and writes that back to the field, so
    	 // this getter changes state. Callers get "" instead of null.
    	 if ( data == null || data.equals("null"))
    		 data = "";
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    
}
