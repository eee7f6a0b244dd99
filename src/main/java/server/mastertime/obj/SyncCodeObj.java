/*
 * Package-private holder for a job's sync_code object: its UUID, the code string, four action
 * flags and the nested hardware resource. SyncJobMasterTimeObj exposes each member through flat
 * delegates, and the poller keeps only the code string.
 */
package server.mastertime.obj;

class SyncCodeObj {
    
    private String  sync_code_uuid = "";
    private String  sync_code = "";
    /**
     * The four action flags are independent booleans; nothing here requires exactly one of them to
     * be true.
     */
    private boolean  is_action_create = false;
    private boolean  is_action_update = false;
    private boolean  is_action_read = false;
    private boolean  is_action_remove = false;
    /**
     * Starts null, unlike the string fields; SyncJobMasterTimeObj's resource getters dereference
     * it without a check.
     */
    private HardwardResourceObj  hardware_resource = null;
    
    public SyncCodeObj() {
    }

    public String getSync_code_uuid() {
        return sync_code_uuid;
    }

    public void setSync_code_uuid(String sync_code_uuid) {
        this.sync_code_uuid = sync_code_uuid;
    }

    public String getSync_code() {
        return sync_code;
    }

    public void setSync_code(String sync_code) {
        this.sync_code = sync_code;
    }

    /**
     * The isIs_ prefix is the JavaBean boolean getter form for a field named is_action_create.
     */
    public boolean isIs_action_create() {
        return is_action_create;
    }

    public void setIs_action_create(boolean is_action_create) {
        this.is_action_create = is_action_create;
    }

    public boolean isIs_action_update() {
        return is_action_update;
    }

    public void setIs_action_update(boolean is_action_update) {
        this.is_action_update = is_action_update;
    }

    public boolean isIs_action_read() {
        return is_action_read;
    }

    public void setIs_action_read(boolean is_action_read) {
        this.is_action_read = is_action_read;
    }

    public boolean isIs_action_remove() {
        return is_action_remove;
    }

    public void setIs_action_remove(boolean is_action_remove) {
        this.is_action_remove = is_action_remove;
    }

    public HardwardResourceObj getHardware_resource() {
        return hardware_resource;
    }

    public void setHardware_resource(HardwardResourceObj hardware_resource) {
        this.hardware_resource = hardware_resource;
    }
    
}
