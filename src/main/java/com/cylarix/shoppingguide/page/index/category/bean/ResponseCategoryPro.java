/*
 * The categories answer: an ApiResponse whose data is a list of DataBean, each of which holds a
 * category's banner, its jump target and its sub-classes as SubClassBean. Gson fills the private
 * fields by their JSON names, and the classes offer getters only. The superclass's type argument
 * fixes the data's element type, so ApiService returns this class with no further ApiResponse
 * wrapper.
 */
package com.cylarix.shoppingguide.page.index.category.bean;

import com.cylarix.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * The answer of {@code home/agg-class}: the categories with their sub-classes.
 */
public class ResponseCategoryPro extends ApiResponse<List<ResponseCategoryPro.DataBean>> {

    public static class DataBean {
        private String cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Null when the answer has no sub_class key, as Gson leaves missing fields unset.
         */
        private List<SubClassBean> sub_class;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * One sub-class of a category: its name, icon and jump target.
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
