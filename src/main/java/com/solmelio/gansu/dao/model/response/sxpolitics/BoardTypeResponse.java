/*
 * List answer whose items are kept as string maps, one per JSON object.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.ListResponse;

import java.util.Map;

public class BoardTypeResponse extends ListResponse<Map<String, String>> {
}
