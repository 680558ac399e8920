/*
 * Holds one response made of a status code, a message string and a nested DataBean. DataBean holds
 * flat fields plus three lists of nested EvaluateListBean, ClassList and String entries. Every
 * member is reached through a plain getter and setter pair that stores or returns the value as
 * given, with no copying, checking or derived computation, so any rule about these values lives in
 * the code that fills or reads them. All four classes implement Serializable, so a whole tree can
 * go through Java object serialization when the list objects it holds are serializable too. Fields
 * never set keep Java defaults: 0 for numbers, null for strings and lists.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper in which data is the payload; no code here reads or checks msg or status.
 */
public class DrivingdetailsModel implements Serializable {
    /**
     * Null until setData is called, so readers must check it before reaching any DataBean field.
     */
    private DataBean data;
    private String msg;

    /**
     * Returns a field declared further down; Java resolves instance fields anywhere in the class
     * body, so that placement has no effect.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Primitive int, so an unset status reads as 0 rather than null, and an absent value cannot be
     * told apart from an explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference; the previous DataBean is neither copied nor merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it needs no enclosing DrivingdetailsModel instance and can be built or
     * serialized on its own.
     */
    public static class DataBean implements Serializable {
        private int school_id;
        private String school_name;
        private String username;
        private String image;
        /**
         * lng and lat are stored as double with no range check; the setters accept any value,
         * including NaN.
         */
        private double lng;
        private double lat;
        private int areaid_1;
        private int areaid_2;
        private int areaid_3;
        /**
         * school_address, school_tel and the other String fields are kept exactly as passed, null
         * included, with no format check.
         */
        private String school_address;
        private String school_tel;
        private String description;
        private String strength;
        /**
         * evaluate_num is stored, not counted, so it need not match evaluate_list.size(), and
         * setting the list leaves it unchanged.
         */
        private int evaluate_num;
        private int enroll_num;
        /**
         * school_score and school_score_int are set separately and never derived from each other,
         * so they can disagree: setSchool_score(4.5f) leaves school_score_int at 0 until its own
         * setter runs.
         */
        private float school_score;
        private int school_score_int;
        private int star_nums;
        private String evaluate_str;
        /**
         * create_time and update_time are int, capped at 2147483647, so a larger number cannot
         * reach their setters without a narrowing cast that changes the value.
         */
        private int create_time;
        private int update_time;
        /**
         * is_del, is_recommend, is_storeup and is_sign are ints, not booleans; the setters keep
         * any value passed, so nothing here limits them to two states.
         */
        private int is_del;
        private int sort_num;
        private int is_recommend;
        private String banche;
        private int school_state;
        private String reason;
        private int scan_count;
        /**
         * min_price is an int with no link to the float prices inside class_list, and nothing here
         * recomputes it when class_list changes.
         */
        private int min_price;
        private int is_storeup;
        private String html_run;
        private int is_sign;
        /**
         * Held as a String while school_id is an int; the two are separate fields, and no code
         * here converts or compares them.
         */
        private String school_id_online;
        /**
         * imgs and the three lists declared below default to null, not to an empty list, when
         * never set.
         */
        private List<String> imgs;

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getSchool_id_online() {
            return school_id_online;
        }

        public void setSchool_id_online(String school_id_online) {
            this.school_id_online = school_id_online;
        }

        /**
         * Declared among the methods, where placement does not matter to Java.
         */
        private List<EvaluateListBean> evaluate_list;
        /**
         * Holds plain strings; duplicates and nulls stay exactly as the list supplied by the
         * caller holds them.
         */
        private List<String> evaluate_tags;
        private List<ClassList> class_list;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getAreaid_1() {
            return areaid_1;
        }

        public void setAreaid_1(int areaid_1) {
            this.areaid_1 = areaid_1;
        }

        public int getAreaid_2() {
            return areaid_2;
        }

        public void setAreaid_2(int areaid_2) {
            this.areaid_2 = areaid_2;
        }

        public int getAreaid_3() {
            return areaid_3;
        }

        public void setAreaid_3(int areaid_3) {
            this.areaid_3 = areaid_3;
        }

        public String getSchool_address() {
            return school_address;
        }

        public void setSchool_address(String school_address) {
            this.school_address = school_address;
        }

        public String getSchool_tel() {
            return school_tel;
        }

        public void setSchool_tel(String school_tel) {
            this.school_tel = school_tel;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public int getEvaluate_num() {
            return evaluate_num;
        }

        public void setEvaluate_num(int evaluate_num) {
            this.evaluate_num = evaluate_num;
        }

        public int getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(int enroll_num) {
            this.enroll_num = enroll_num;
        }

        public float getSchool_score() {
            return school_score;
        }

        public void setSchool_score(float school_score) {
            this.school_score = school_score;
        }

        public int getSchool_score_int() {
            return school_score_int;
        }

        public void setSchool_score_int(int school_score_int) {
            this.school_score_int = school_score_int;
        }

        public int getStar_nums() {
            return star_nums;
        }

        public void setStar_nums(int star_nums) {
            this.star_nums = star_nums;
        }

        public String getEvaluate_str() {
            return evaluate_str;
        }

        public void setEvaluate_str(String evaluate_str) {
            this.evaluate_str = evaluate_str;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getSort_num() {
            return sort_num;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getBanche() {
            return banche;
        }

        public void setBanche(String banche) {
            this.banche = banche;
        }

        public int getSchool_state() {
            return school_state;
        }

        public void setSchool_state(int school_state) {
            this.school_state = school_state;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getScan_count() {
            return scan_count;
        }

        public void setScan_count(int scan_count) {
            this.scan_count = scan_count;
        }

        public int getMin_price() {
            return min_price;
        }

        public void setMin_price(int min_price) {
            this.min_price = min_price;
        }

        public int getIs_storeup() {
            return is_storeup;
        }

        public void setIs_storeup(int is_storeup) {
            this.is_storeup = is_storeup;
        }

        public String getHtml_run() {
            return html_run;
        }

        public void setHtml_run(String html_run) {
            this.html_run = html_run;
        }

        /**
         * Returns the stored list object itself, so changes a caller makes to it show up in this
         * DataBean; the same holds for the other list getters.
         */
        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list also
         * change this bean.
         */
        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * May return null or an empty list, and callers iterating it must handle both.
         */
        public List<EvaluateListBean> getEvaluate_list() {
            return evaluate_list;
        }

        public void setEvaluate_list(List<EvaluateListBean> evaluate_list) {
            this.evaluate_list = evaluate_list;
        }

        public List<String> getEvaluate_tags() {
            return evaluate_tags;
        }

        public void setEvaluate_tags(List<String> evaluate_tags) {
            this.evaluate_tags = evaluate_tags;
        }

        public List<ClassList> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<ClassList> class_list) {
            this.class_list = class_list;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        /**
         * One entry in evaluate_list; its school_id is stored separately, and nothing ties it to
         * the enclosing DataBean's school_id.
         */
        public static class EvaluateListBean implements Serializable{

            private int id;
            private int school_id;
            private String name;
            /**
             * cdss, jljx and lcty are plain ints with no range checks.
             */
            private int cdss;
            private int jljx;
            private int lcty;
            private String content;
            private String image;
            /**
             * time is a String, unlike DataBean's int create_time and update_time, so comparing
             * them needs parsing first.
             */
            private String time;
            /**
             * agree, disagree and agree_or_disagree are independent ints; setting one does not
             * adjust the others, so they can drift apart if a caller changes only one.
             */
            private int agree;
            private int disagree;
            private int agree_or_disagree;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSchool_id() {
                return school_id;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCdss() {
                return cdss;
            }

            public void setCdss(int cdss) {
                this.cdss = cdss;
            }

            public int getJljx() {
                return jljx;
            }

            public void setJljx(int jljx) {
                this.jljx = jljx;
            }

            public int getLcty() {
                return lcty;
            }

            public void setLcty(int lcty) {
                this.lcty = lcty;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getAgree() {
                return agree;
            }

            public void setAgree(int agree) {
                this.agree = agree;
            }

            public int getDisagree() {
                return disagree;
            }

            public void setDisagree(int disagree) {
                this.disagree = disagree;
            }

            public int getAgree_or_disagree() {
                return agree_or_disagree;
            }

            public void setAgree_or_disagree(int agree_or_disagree) {
                this.agree_or_disagree = agree_or_disagree;
            }
        }

        /**
         * One entry in class_list; it repeats school_id, school_name and areaid_2 from DataBean as
         * separate copies that no setter keeps in step.
         */
        public static class ClassList implements Serializable {
            private int class_id;
            private int areaid_2;
            private int school_id;
            private String school_name;
            private String areaName_2;
            private int specialSubject_id;
            private String class_name;
            /**
             * license_type and license_type_des are independent, so changing the int does not
             * update the description.
             */
            private int license_type;
            private String license_type_des;
            /**
             * market_price and sale_price are floats, which cannot hold every decimal exactly;
             * market_price_int and sale_price_int are separate fields, not computed from them, so
             * setMarket_price(199.5f) leaves market_price_int unchanged.
             */
            private float market_price;
            private int market_price_int;
            private float sale_price;
            private int sale_price_int;
            private String notes;
            /**
             * deposit, deposit_desc and deposit_int are three unrelated storage slots; updating
             * one leaves the other two as they were.
             */
            private float deposit;
            private String deposit_desc;
            private int deposit_int;
            /**
             * is_visible and is_del are ints; any value set is kept unchanged.
             */
            private int is_visible;
            private int is_del;
            private String car_type;
            /**
             * remind_price_desc and remind_price_int are likewise set independently of each other
             * and of the other prices.
             */
            private String remind_price_desc;
            private int remind_price_int;
            /**
             * driving_rank, class_state and class_type are ints with no checks on their values.
             */
            private int driving_rank;
            private int class_state;
            private int class_type;
            private int create_time;
            private int update_time;
            /**
             * begin_time and get_card_time are Strings, while create_time and update_time are
             * ints, so the two groups cannot be compared without conversion.
             */
            private String begin_time;
            private String get_card_time;
            private String course_hours;
            /**
             * subsidy_price is a float that no method here adds to or subtracts from any other
             * price.
             */
            private float subsidy_price;
            private String training_num;
            private String transportation_way;
            /**
             * simulate_fee is a String, unlike the float price fields, so arithmetic on it needs
             * parsing first.
             */
            private String simulate_fee;
            private String resit;
            private String reason;
            private String include;
            private String not_include;
            private String detail;
            private String selling_point;

            /**
             * Declared apart from the other fields; no method here combines it with sale_price or
             * market_price.
             */
            private float settlement_price;

            /**
             * Accessors are not in field order, and each pair only reads or writes its own field.
             */
            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getCar_type() {
                return car_type;
            }

            public void setCar_type(String car_type) {
                this.car_type = car_type;
            }

            public int getAreaid_2() {
                return areaid_2;
            }

            public void setAreaid_2(int areaid_2) {
                this.areaid_2 = areaid_2;
            }

            public String getAreaName_2() {
                return areaName_2;
            }

            public void setAreaName_2(String areaName_2) {
                this.areaName_2 = areaName_2;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getClass_state() {
                return class_state;
            }

            public void setClass_state(int class_state) {
                this.class_state = class_state;
            }

            public int getClass_type() {
                return class_type;
            }

            public void setClass_type(int class_type) {
                this.class_type = class_type;
            }

            public String getCourse_hours() {
                return course_hours;
            }

            public void setCourse_hours(String course_hours) {
                this.course_hours = course_hours;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public float getDeposit() {
                return deposit;
            }

            public void setDeposit(float deposit) {
                this.deposit = deposit;
            }

            public String getDeposit_desc() {
                return deposit_desc;
            }

            public void setDeposit_desc(String deposit_desc) {
                this.deposit_desc = deposit_desc;
            }

            public int getDeposit_int() {
                return deposit_int;
            }

            public void setDeposit_int(int deposit_int) {
                this.deposit_int = deposit_int;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getDriving_rank() {
                return driving_rank;
            }

            public void setDriving_rank(int driving_rank) {
                this.driving_rank = driving_rank;
            }

            public String getGet_card_time() {
                return get_card_time;
            }

            public void setGet_card_time(String get_card_time) {
                this.get_card_time = get_card_time;
            }

            public String getInclude() {
                return include;
            }

            public void setInclude(String include) {
                this.include = include;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public int getIs_visible() {
                return is_visible;
            }

            public void setIs_visible(int is_visible) {
                this.is_visible = is_visible;
            }

            public int getLicense_type() {
                return license_type;
            }

            public void setLicense_type(int license_type) {
                this.license_type = license_type;
            }

            public String getLicense_type_des() {
                return license_type_des;
            }

            public void setLicense_type_des(String license_type_des) {
                this.license_type_des = license_type_des;
            }

            public float getMarket_price() {
                return market_price;
            }

            public void setMarket_price(float market_price) {
                this.market_price = market_price;
            }

            public int getMarket_price_int() {
                return market_price_int;
            }

            public void setMarket_price_int(int market_price_int) {
                this.market_price_int = market_price_int;
            }

            public String getNot_include() {
                return not_include;
            }

            public void setNot_include(String not_include) {
                this.not_include = not_include;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getResit() {
                return resit;
            }

            public void setResit(String resit) {
                this.resit = resit;
            }

            public float getSale_price() {
                return sale_price;
            }

            public void setSale_price(float sale_price) {
                this.sale_price = sale_price;
            }

            public int getSale_price_int() {
                return sale_price_int;
            }

            public void setSale_price_int(int sale_price_int) {
                this.sale_price_int = sale_price_int;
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

            public String getSelling_point() {
                return selling_point;
            }

            public void setSelling_point(String selling_point) {
                this.selling_point = selling_point;
            }

            public float getSettlement_price() {
                return settlement_price;
            }

            public void setSettlement_price(float settlement_price) {
                this.settlement_price = settlement_price;
            }

            public String getSimulate_fee() {
                return simulate_fee;
            }

            public void setSimulate_fee(String simulate_fee) {
                this.simulate_fee = simulate_fee;
            }

            public int getSpecialSubject_id() {
                return specialSubject_id;
            }

            public void setSpecialSubject_id(int specialSubject_id) {
                this.specialSubject_id = specialSubject_id;
            }

            public float getSubsidy_price() {
                return subsidy_price;
            }

            public void setSubsidy_price(float subsidy_price) {
                this.subsidy_price = subsidy_price;
            }

            public String getRemind_price_desc() {
                return remind_price_desc;
            }

            public void setRemind_price_desc(String remind_price_desc) {
                this.remind_price_desc = remind_price_desc;
            }

            public int getRemind_price_int() {
                return remind_price_int;
            }

            public void setRemind_price_int(int remind_price_int) {
                this.remind_price_int = remind_price_int;
            }

            public String getTraining_num() {
                return training_num;
            }

            public void setTraining_num(String training_num) {
                this.training_num = training_num;
            }

            public String getTransportation_way() {
                return transportation_way;
            }

            public void setTransportation_way(String transportation_way) {
                this.transportation_way = transportation_way;
            }

            public int getUpdate_time() {
                return update_time;
            }

            /**
             * Like every setter in this file, it overwrites the field without looking at the old
             * value.
             */
            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }
        }
    }
}
