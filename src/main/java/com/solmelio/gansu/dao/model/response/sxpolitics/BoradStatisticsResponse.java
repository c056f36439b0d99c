/*
 * Statistics answer with total and replied counts, each 0 when its key is missing.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradStatisticsResponse extends CommonResponse {
    private int total;
    private int replied;

    public int getTotal() {
        return total;
    }

    public int getReplied() {
        return replied;
    }
}
