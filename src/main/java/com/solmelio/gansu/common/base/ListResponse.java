/*
 * Answer whose list holds the items of a JSON list key, null when the key is absent.
 */
package com.solmelio.gansu.common.base;

import java.util.List;

public class ListResponse<T> extends CommonResponse {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
