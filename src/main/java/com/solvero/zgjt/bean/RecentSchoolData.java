/*
 * Describes a school as kept in a recently viewed list: id, name, image, address, rating, star
 * count, minimum price, a sign flag and the time it was clicked. Fields are public and also have
 * getters and setters, so callers may use either. The strings start as "" instead of null, so
 * reading them before they are set gives empty text rather than a null reference.
 */
package com.solvero.zgjt.bean;

public class RecentSchoolData {

    /**
     * school_id : 22289
     * image : default_image.jpg
     * school_score : 4.9
     * star_nums : 54257
     * min_price : 2300
     * is_sign : 1
     */
    public long click_time = 0;
    public int school_id = 0;
    public String school_name = "";
    public String image = "";
    public String school_address = "";
    /**
     * Fractional rating, e.g. 4.9 in the sample above.
     */
    public float school_score = 0;
    public int star_nums = 0;
    public int min_price = 0;
    public int is_sign;//是否绑定了面部
    /**
     * Separate from school_score: nothing here derives one from the other, so a caller must set
     * both to keep them in step, e.g. 4.9 and whatever whole value it chooses.
     */
    public int school_score_int = 0;

    public int getSchool_score_int() {
        return school_score_int;
    }

    public void setSchool_score_int(int school_score_int) {
        this.school_score_int = school_score_int;
    }

    /**
     * Returns 0 until setClick_time is called; the class never sets or compares this value itself.
     */
    public long getClick_time() {
        return click_time;
    }

    public void setClick_time(long click_time) {
        this.click_time = click_time;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public float getSchool_score() {
        return school_score;
    }

    public void setSchool_score(float school_score) {
        this.school_score = school_score;
    }

    public int getStar_nums() {
        return star_nums;
    }

    public void setStar_nums(int star_nums) {
        this.star_nums = star_nums;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }
}
