/*
 * List answer whose items are parsed as GovDetailResponse objects.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.ListResponse;

public class BoradListResponse extends ListResponse<GovDetailResponse> {
}
