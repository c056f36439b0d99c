/*
 * List answer whose items are kept as string maps, one each.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.ListResponse;

import java.util.Map;

public class IntegralRuleResponse extends ListResponse<Map<String, String>> {
}
