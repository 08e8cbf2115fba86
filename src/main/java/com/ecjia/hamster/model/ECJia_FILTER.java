/*
 * Search filter that is Serializable, so it can travel whole as an intent extra; a new one has no
 * category and sort_by "default".
 */
package com.ecjia.hamster.model;

import java.io.Serializable;

public class ECJia_FILTER implements Serializable {

    private String category_id;
    private String sort_by = "default";

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSort_by() {
        return sort_by;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }
}
