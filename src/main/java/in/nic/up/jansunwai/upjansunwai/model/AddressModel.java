/*
 * Holds one saved address as plain fields with getters and setters and no checks. The address and
 * district ids are ints, while the sub-area ids are Strings kept beside their display names, so
 * each place is an id and name pair. full_add carries the whole address as one string, and nothing
 * in this class builds it from the parts.
 */
package in.nic.up.jansunwai.upjansunwai.model;

/**
 * One saved address: a row of table_user_address (see database/AddressHelper).
 */
public class AddressModel {

    /**
     * address_id has a setter but no getter here, so through this class it can only be written.
     * Both ints start at 0 on a new object.
     */
    int address_id, district_id;
    /**
     * Every String field is null until set, so a reader must expect null for any part the address
     * lacks.
     */
    String area, state, district, tehsil_id, tehsil, block_id, block, village_panchayat_id, village_panchayat, village_id, village, thana_id, thana, town_area_id, town_area, ward_id, ward, full_add;

    /**
     * The empty constructor lets callers fill an address field by field through the setters.
     */
    public AddressModel() {
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    /**
     * The numeric district id, held apart from the district name, which is a String.
     */
    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Unlike district_id, tehsil_id and the other sub-area ids are Strings, stored as text exactly
     * as given.
     */
    public String getTehsil_id() {
        return tehsil_id;
    }

    public void setTehsil_id(String tehsil_id) {
        this.tehsil_id = tehsil_id;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getVillage_panchayat_id() {
        return village_panchayat_id;
    }

    public void setVillage_panchayat_id(String village_panchayat_id) {
        this.village_panchayat_id = village_panchayat_id;
    }

    public String getVillage_panchayat() {
        return village_panchayat;
    }

    public void setVillage_panchayat(String village_panchayat) {
        this.village_panchayat = village_panchayat;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getThana_id() {
        return thana_id;
    }

    public void setThana_id(String thana_id) {
        this.thana_id = thana_id;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public String getTown_area_id() {
        return town_area_id;
    }

    public void setTown_area_id(String town_area_id) {
        this.town_area_id = town_area_id;
    }

    public String getTown_area() {
        return town_area;
    }

    public void setTown_area(String town_area) {
        this.town_area = town_area;
    }

    public String getWard_id() {
        return ward_id;
    }

    public void setWard_id(String ward_id) {
        this.ward_id = ward_id;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getFull_add() {
        return full_add;
    }

    public void setFull_add(String full_add) {
        this.full_add = full_add;
    }
}
