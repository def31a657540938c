/*
 * Holds one employee's shift-calendar entry as plain strings: name and identifiers, a shift date,
 * five shift values, and six numbered slots each for colour code, job title, from/to time, maximum
 * count and shift id. All values except selectedShiftId come in through one positional
 * constructor, and each has a matching getter and setter. Nothing is parsed, checked or derived,
 * so every getter returns exactly what was last stored, including null. The fields have no access
 * modifier, so classes in the same package can read or change them directly without going through
 * the setters.
 */
package com.RaldaVex.sutihr.models;

/**
 * The only constructor is the 47-argument one, so there is no no-argument constructor. Every
 * instance starts with its values supplied positionally by the caller, except selectedShiftId.
 */
public class ShiftCalanderModel {

    /**
     * The constructor does not fill this field, so it stays null until setSelectedShiftId is
     * called.
     */
    String selectedShiftId;
    /**
     * shift1 to shift5 have five slots, while colorCode, jobTitle, maxCount, shiftFrom, shiftTo
     * and shiftId run to six. Index 6 therefore has no matching shiftN value, and code that walks
     * the slots together must handle that last index separately.
     */
    String firstName,lastName,empCode,shiftDate,empId,shift1,shift2,shift3,shift4
            ,shift5,colorCode1,colorCode2,colorCode3,colorCode4,colorCode5,colorCode6
            ,jobTitle1;
    String jobTitle2;
    String jobTitle3;
    String jobTitle4;
    String jobTitle5;
    String jobTitle6;
    /**
     * Counts are kept as text. A caller comparing them numerically must parse them first, and
     * Integer.parseInt would throw NumberFormatException on null, empty or non-numeric values.
     */
    String maxCount1;
    String maxCount2;
    String maxCount3;
    String maxCount4;
    String maxCount5;
    String maxCount6;
    /**
     * From/to times are stored as given strings. The class does not check their format or that a
     * from value comes before its to value.
     */
    String shiftTo1;
    String shiftTo2;
    String shiftTo3;
    String shiftTo4;
    String shiftTo5;
    String shiftTo6;
    String shiftFrom1;
    String shiftFrom2;
    String shiftFrom3;
    String shiftFrom4;
    String shiftFrom5;
    String shiftFrom6;
    /**
     * shiftId1 to shiftId6 are independent of selectedShiftId; nothing here ties the selected id
     * to one of these six.
     */
    String shiftId1;
    String shiftId2;
    String shiftId3;
    String shiftId4;
    String shiftId5;
    String shiftId6;

    /**
     * Returns null for a freshly constructed object, because only the setter ever assigns this
     * field.
     */
    public String getSelectedShiftId() {
        return selectedShiftId;
    }

    /**
     * Accepts any string, including null or an id that matches none of shiftId1 to shiftId6.
     */
    public void setSelectedShiftId(String selectedShiftId) {
        this.selectedShiftId = selectedShiftId;
    }

    /**
     * There is no indexed accessor, so code that needs slot n of a numbered group has to branch on
     * n and call the matching getN or setN pair.
     */
    public String getShiftId1() {
        return shiftId1;
    }

    public void setShiftId1(String shiftId1) {
        this.shiftId1 = shiftId1;
    }

    public String getShiftId2() {
        return shiftId2;
    }

    public void setShiftId2(String shiftId2) {
        this.shiftId2 = shiftId2;
    }

    public String getShiftId3() {
        return shiftId3;
    }

    public void setShiftId3(String shiftId3) {
        this.shiftId3 = shiftId3;
    }

    public String getShiftId4() {
        return shiftId4;
    }

    public void setShiftId4(String shiftId4) {
        this.shiftId4 = shiftId4;
    }

    public String getShiftId5() {
        return shiftId5;
    }

    public void setShiftId5(String shiftId5) {
        this.shiftId5 = shiftId5;
    }

    public String getShiftId6() {
        return shiftId6;
    }

    public void setShiftId6(String shiftId6) {
        this.shiftId6 = shiftId6;
    }

    /**
     * Returns the raw text given for slot 1; no default such as zero is substituted when it was
     * null.
     */
    public String getMaxCount1() {
        return maxCount1;
    }

    public void setMaxCount1(String maxCount1) {
        this.maxCount1 = maxCount1;
    }

    public String getMaxCount2() {
        return maxCount2;
    }

    public void setMaxCount2(String maxCount2) {
        this.maxCount2 = maxCount2;
    }

    public String getMaxCount3() {
        return maxCount3;
    }

    public void setMaxCount3(String maxCount3) {
        this.maxCount3 = maxCount3;
    }

    public String getMaxCount4() {
        return maxCount4;
    }

    public void setMaxCount4(String maxCount4) {
        this.maxCount4 = maxCount4;
    }

    public String getMaxCount5() {
        return maxCount5;
    }

    public void setMaxCount5(String maxCount5) {
        this.maxCount5 = maxCount5;
    }

    public String getMaxCount6() {
        return maxCount6;
    }

    public void setMaxCount6(String maxCount6) {
        this.maxCount6 = maxCount6;
    }

    /**
     * The to-time of slot 1, unchanged from what the constructor or setter received.
     */
    public String getShiftTo1() {
        return shiftTo1;
    }

    public void setShiftTo1(String shiftTo1) {
        this.shiftTo1 = shiftTo1;
    }

    public String getShiftTo2() {
        return shiftTo2;
    }

    public void setShiftTo2(String shiftTo2) {
        this.shiftTo2 = shiftTo2;
    }

    public String getShiftTo3() {
        return shiftTo3;
    }

    public void setShiftTo3(String shiftTo3) {
        this.shiftTo3 = shiftTo3;
    }

    public String getShiftTo4() {
        return shiftTo4;
    }

    public void setShiftTo4(String shiftTo4) {
        this.shiftTo4 = shiftTo4;
    }

    public String getShiftTo5() {
        return shiftTo5;
    }

    public void setShiftTo5(String shiftTo5) {
        this.shiftTo5 = shiftTo5;
    }

    public String getShiftTo6() {
        return shiftTo6;
    }

    public void setShiftTo6(String shiftTo6) {
        this.shiftTo6 = shiftTo6;
    }

    /**
     * The from-time of slot 1. In the constructor it is passed before the to-times, although the
     * fields declare shiftTo first.
     */
    public String getShiftFrom1() {
        return shiftFrom1;
    }

    public void setShiftFrom1(String shiftFrom1) {
        this.shiftFrom1 = shiftFrom1;
    }

    public String getShiftFrom2() {
        return shiftFrom2;
    }

    public void setShiftFrom2(String shiftFrom2) {
        this.shiftFrom2 = shiftFrom2;
    }

    public String getShiftFrom3() {
        return shiftFrom3;
    }

    public void setShiftFrom3(String shiftFrom3) {
        this.shiftFrom3 = shiftFrom3;
    }

    public String getShiftFrom4() {
        return shiftFrom4;
    }

    public void setShiftFrom4(String shiftFrom4) {
        this.shiftFrom4 = shiftFrom4;
    }

    public String getShiftFrom5() {
        return shiftFrom5;
    }

    public void setShiftFrom5(String shiftFrom5) {
        this.shiftFrom5 = shiftFrom5;
    }

    public String getShiftFrom6() {
        return shiftFrom6;
    }

    public void setShiftFrom6(String shiftFrom6) {
        this.shiftFrom6 = shiftFrom6;
    }

    /**
     * Job titles 1 to 6 come straight from the constructor's jobTitle arguments, in the same slot
     * order.
     */
    public String getJobTitle1() {
        return jobTitle1;
    }

    public void setJobTitle1(String jobTitle1) {
        this.jobTitle1 = jobTitle1;
    }

    public String getJobTitle2() {
        return jobTitle2;
    }

    public void setJobTitle2(String jobTitle2) {
        this.jobTitle2 = jobTitle2;
    }

    public String getJobTitle3() {
        return jobTitle3;
    }

    public void setJobTitle3(String jobTitle3) {
        this.jobTitle3 = jobTitle3;
    }

    public String getJobTitle4() {
        return jobTitle4;
    }

    public void setJobTitle4(String jobTitle4) {
        this.jobTitle4 = jobTitle4;
    }

    public String getJobTitle5() {
        return jobTitle5;
    }

    public void setJobTitle5(String jobTitle5) {
        this.jobTitle5 = jobTitle5;
    }

    public String getJobTitle6() {
        return jobTitle6;
    }

    public void setJobTitle6(String jobTitle6) {
        this.jobTitle6 = jobTitle6;
    }

    /**
     * All 47 parameters are Strings, so the compiler cannot catch two arguments passed in swapped
     * positions. The order is: name and ids, shift1 to shift5, a single shiftId, then six each of
     * colour codes, job titles, from-times, to-times, max counts and shift ids. Callers must
     * follow this order exactly.
     */
    public ShiftCalanderModel(String firstName, String lastName, String empCode, String shiftDate, String empId,
                              String shift1, String shift2, String shift3, String shift4, String shift5
            , String shiftId,
                              String colorCode1, String colorCode2, String colorCode3, String colorCode4,
                              String colorCode5, String colorCode6, String jobTitle1, String jobTitle2,
                              String jobTitle3, String jobTitle4, String jobTitle5, String jobTitle6,
                              String shiftFrom1, String shiftFrom2, String shiftFrom3, String shiftFrom4,
                              String shiftFrom5, String shiftFrom6, String shiftTo1, String shiftTo2,
                              String shiftTo3, String shiftTo4, String shiftTo5, String shiftTo6,
                              String maxCount1, String maxCount2, String maxCount3, String maxCount4,
                              String maxCount5, String maxCount6
            , String shiftId1, String shiftId2, String shiftId3, String shiftId4, String shiftId5,
                              String shiftId6
                             ) {
        // Each assignment copies one reference as is, with no trimming or null replacement. A null
        // argument leaves that getter returning null.
        this.firstName = firstName;
        this.lastName = lastName;
        this.empCode = empCode;
        this.shiftDate = shiftDate;
        this.empId = empId;
        this.shift1 = shift1;
        this.shift2 = shift2;
        this.shift3 = shift3;
        this.shift4 = shift4;
        this.shift5 = shift5;
        this.colorCode1 = colorCode1;
        this.colorCode2 = colorCode2;
        this.colorCode3 = colorCode3;
        this.colorCode4 = colorCode4;
        this.colorCode5 = colorCode5;
        this.colorCode6 = colorCode6;
        this.jobTitle1 = jobTitle1;
        this.jobTitle2 = jobTitle2;
        this.jobTitle3 = jobTitle3;
        this.jobTitle4 = jobTitle4;
        this.jobTitle5 = jobTitle5;
        this.jobTitle6 = jobTitle6;
        // Max counts are assigned before the to/from times, unlike the parameter order. Each
        // assignment is independent, so reordering these lines changes nothing.
        this.maxCount1 = maxCount1;
        this.maxCount2 = maxCount2;
        this.maxCount3 = maxCount3;
        this.maxCount4 = maxCount4;
        this.maxCount5 = maxCount5;
        this.maxCount6 = maxCount6;
        this.shiftTo1 = shiftTo1;
        this.shiftTo2 = shiftTo2;
        this.shiftTo3 = shiftTo3;
        this.shiftTo4 = shiftTo4;
        this.shiftTo5 = shiftTo5;
        this.shiftTo6 = shiftTo6;
        this.shiftFrom1 = shiftFrom1;
        this.shiftFrom2 = shiftFrom2;
        this.shiftFrom3 = shiftFrom3;
        this.shiftFrom4 = shiftFrom4;
        this.shiftFrom5 = shiftFrom5;
        this.shiftFrom6 = shiftFrom6;
        this.shiftId1 = shiftId1;
        this.shiftId2 = shiftId2;
        this.shiftId3 = shiftId3;
        this.shiftId4 = shiftId4;
        this.shiftId5 = shiftId5;
        this.shiftId6 = shiftId6;
    }

    /**
     * The name parts are kept separately, and no combined display name is built here.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    /**
     * The shift date stays a string. Any date parsing or comparison happens in callers.
     */
    public String getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(String shiftDate) {
        this.shiftDate = shiftDate;
    }

    /**
     * empId and empCode are separate values, and neither is derived from the other.
     */
    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * Returns shift slot 1. Only five shift slots exist, compared with six for the other numbered
     * groups.
     */
    public String getShift1() {
        return shift1;
    }

    public void setShift1(String shift1) {
        this.shift1 = shift1;
    }

    public String getShift2() {
        return shift2;
    }

    public void setShift2(String shift2) {
        this.shift2 = shift2;
    }

    public String getShift3() {
        return shift3;
    }

    public void setShift3(String shift3) {
        this.shift3 = shift3;
    }

    public String getShift4() {
        return shift4;
    }

    public void setShift4(String shift4) {
        this.shift4 = shift4;
    }

    public String getShift5() {
        return shift5;
    }

    public void setShift5(String shift5) {
        this.shift5 = shift5;
    }

    /**
     * Colour codes are stored without format checking, so whatever string the source supplied is
     * returned as is.
     */
    public String getColorCode1() {
        return colorCode1;
    }

    public void setColorCode1(String colorCode1) {
        this.colorCode1 = colorCode1;
    }

    public String getColorCode2() {
        return colorCode2;
    }

    public void setColorCode2(String colorCode2) {
        this.colorCode2 = colorCode2;
    }

    public String getColorCode3() {
        return colorCode3;
    }

    public void setColorCode3(String colorCode3) {
        this.colorCode3 = colorCode3;
    }

    public String getColorCode4() {
        return colorCode4;
    }

    public void setColorCode4(String colorCode4) {
        this.colorCode4 = colorCode4;
    }

    public String getColorCode5() {
        return colorCode5;
    }

    public void setColorCode5(String colorCode5) {
        this.colorCode5 = colorCode5;
    }

    public String getColorCode6() {
        return colorCode6;
    }

    public void setColorCode6(String colorCode6) {
        this.colorCode6 = colorCode6;
    }

}
