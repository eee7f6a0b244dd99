/*
 * Package-private pair of strings for the hardware_resource object nested in SyncCodeObj. Both
 * default to "", and SyncJobMasterTimeObj reads them through its delegates.
 */
package server.mastertime.obj;

class HardwardResourceObj {
   
    private String  hardware_resource_uuid = "";
    private String  resource = "";
    
    public HardwardResourceObj() {
    }

    public String getHardware_resource_uuid() {
        return hardware_resource_uuid;
    }

    public void setHardware_resource_uuid(String hardware_resource_uuid) {
        this.hardware_resource_uuid = hardware_resource_uuid;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
    
}
