/*
 * Models one filter group for a list screen: a heading in firstclassify and a list of option
 * entries. Each entry has a name and two flags, one for whether it is selected and one for whether
 * it marks the current location. The sample in the comment below shows the JSON shape, with the
 * list under the key DataBean.
 */
package com.solvero.zgjt.bean;

import java.util.List;

public class CompanyClassifyBean {
    /**
     * firstclassify : 排序
     * DataBean : [{"choosed":false,"islocation":false,"name":"回龙观"},{"choosed":false,"islocation":false,"name":"龙泽"},{"choosed":false,"islocation":false,"name":"立水桥"},{"choosed":false,"islocation":false,"name":"天通苑"},{"choosed":false,"islocation":false,"name":"西三旗"},{"choosed":false,"islocation":false,"name":"沙河"},{"choosed":false,"islocation":false,"name":"六里桥"},{"choosed":false,"islocation":false,"name":"虎坊桥"}]
     */

    private String firstclassify;
    /**
     * choosed : false
     * islocation : false
     * name : 回龙观
     */

    private List<DateBean> DataBean;

    public String getFirstclassify() {
        return firstclassify;
    }

    public void setFirstclassify(String firstclassify) {
        this.firstclassify = firstclassify;
    }

    /**
     * Returns the stored list itself, or null until set; the field name follows the JSON key,
     * while the element type is DateBean.
     */
    public List<DateBean> getDataBean() {
        return DataBean;
    }

    public void setDataBean(List<DateBean> DataBean) {
        this.DataBean = DataBean;
    }

    /**
     * One option entry; both flags start as false until a setter sets them.
     */
    public static class DateBean {
        private boolean choosed;
        private boolean islocation;
        private String name;

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public boolean islocation() {
            return islocation;
        }

        public void setIslocation(boolean islocation) {
            this.islocation = islocation;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
