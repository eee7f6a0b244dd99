/*
 * Holds one employee's data as String fields whose getters and setters follow the snake_case
 * property names. Every field starts as "" rather than null, so readers get an empty string until
 * a setter assigns a value.
 */
package server.mastertime.obj;

public class EmployeeObj {
   
    private String  job_num = "";
    private String  employee_code = "";
    private String  name = "";
    private String  card_serial_number = "";
    /**
     * The image is kept as base64 text in a String; the class does no encoding, decoding or
     * checking.
     */
    private String  capture_jpeg_base64 = "";
    private String  user_type = "";
    private String  identify_mode = "";
    private String  face_data = "";
    /**
     * Kept as a String, so a value with leading zeros is stored unchanged.
     */
    private String  pin = "";
    
    /**
     * The no-argument constructor keeps the "" defaults, so a mapper or caller can fill the fields
     * through setters.
     */
    public EmployeeObj() {
    }

    public String getJob_num() {
        return job_num;
    }

    public void setJob_num(String job_num) {
        // Setters store whatever they receive, null included, so the "" default no longer holds
        // once a field is set.
        this.job_num = job_num;
    }

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_serial_number() {
        return card_serial_number;
    }

    public void setCard_serial_number(String card_serial_number) {
        this.card_serial_number = card_serial_number;
    }

    public String getCapture_jpeg_base64() {
        return capture_jpeg_base64;
    }

    public void setCapture_jpeg_base64(String capture_jpeg_base64) {
        this.capture_jpeg_base64 = capture_jpeg_base64;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIdentify_mode() {
        return identify_mode;
    }

    public void setIdentify_mode(String identify_mode) {
        this.identify_mode = identify_mode;
    }

    public String getFace_data() {
        return face_data;
    }

    public void setFace_data(String face_data) {
        this.face_data = face_data;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
    
    
}
