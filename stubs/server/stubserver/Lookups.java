/*
 * Part of the stand-in backend (see StubServer): the lookup lists of the complaint screens,
 * answered from stub-data.json with the field names each endpoint uses, filtered by the ids the
 * app sends.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Lookups {
    private final JSONObject data;

    Lookups(JSONObject data) {
        this.data = data;
    }

    /** The answer to a lookup endpoint, or null when the endpoint is not a lookup. */
    StubServer.Reply answer(String endpoint, StubServer.Call call) throws JSONException {
        JSONArray rows;
        switch (endpoint) {
            case "get-department":
                rows = data.getJSONArray("departments");
                break;
            case "get-category-by-department-district":
                rows = categories(call.get("departmentId"), call.get("flagComplaintOrDemand"));
                break;
            case "get-vikas-pradhikaran-or-nagarnigam":
                rows = authorityDistricts(call.get("flag").equals("NN") ? "nn" : "vp");
                break;
            case "get-district-by-department-category-level":
                rows = authorityDistricts("vp");
                break;
            case "get-university":
                rows = universities(call.get("level"));
                break;
            case "get-district":
            case "get-district-for-entry":
                rows = rename(data.getJSONArray("districts"), "r_valueid", "r_valuetext_e", "r_valuetext");
                break;
            case "thana-tehsil-block-district-wise":
                rows = rename(districtList(call), "r_valueid", "r_valuetext", "r_valuetext_h");
                break;
            case "village-panchayat-block-wise":
                rows = rename(find(blocks(), call.get("blockId"), "panchayats"), "value_id", "value_text", "value_text_u");
                break;
            case "village-panchayat-wise":
                rows = rename(find(panchayats(), call.get("panchayatId"), "villages"), "value_id", "value_text", "value_text_u");
                break;
            case "town-area-district-wise":
                rows = rename(district(call.get("districtId")).getJSONArray("towns"), "value_id", null, "value_text_u");
                break;
            case "get-ward-town-area-wise":
                rows = rename(wardsOf(district(call.get("param1")).getJSONArray("wards"), call.get("param3")), "r_valueid", "r_valuetexte", "r_valuetext");
                break;
            default:
                return null;
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    private JSONArray categories(String departmentId, String reference) throws JSONException {
        JSONArray all = data.getJSONArray("categories"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            if (category.getString("department").equals(departmentId) && category.getString("refs").contains(reference)) {
                rows.put(new JSONObject().put("value_id", category.getString("value_id"))
                        .put("value_text_u", category.getString("value_text_u")).put("level_id", category.getString("level_id")));
            }
        }
        return rows;
    }

    /** The category with this id, with the name of the department it belongs to; null when unknown. */
    JSONObject category(String id) throws JSONException {
        JSONArray all = data.getJSONArray("categories"), departments = data.getJSONArray("departments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            if (category.getString("value_id").equals(id)) {
                String department = category.getString("department").matches("13600|3900") ? "136" : category.getString("department");
                for (int j = 0; j < departments.length(); j++) {
                    if (departments.getJSONObject(j).getString("value_id").equals(department)) {
                        return new JSONObject(category.toString()).put("department_name", departments.getJSONObject(j).getString("value_text_u"));
                    }
                }
            }
        }
        return null;
    }

    private JSONArray authorityDistricts(String flag) throws JSONException {
        JSONArray all = data.getJSONArray("districts"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject district = all.getJSONObject(i);
            if (district.optBoolean(flag)) {
                rows.put(new JSONObject().put("distt_code", district.getInt("id"))
                        .put("disttname", district.getString("e")).put("disttname_u", district.getString("h")));
            }
        }
        return rows;
    }

    private JSONArray universities(String level) throws JSONException {
        JSONArray all = data.getJSONArray("universities"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("level").equals(level)) {
                rows.put(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** cmdtype 1 tehsils, 2 the blocks of a tehsil, 3 thanas, 4 mandis, 5 palikas of a district. */
    private JSONArray districtList(StubServer.Call call) throws JSONException {
        JSONObject district = district(call.get("district"));
        switch (call.get("cmdtype")) {
            case "1":
                return district.getJSONArray("tehsils");
            case "2":
                return find(district.getJSONArray("tehsils"), call.get("tehsil"), "blocks");
            case "3":
                return district.getJSONArray("thanas");
            case "4":
                return district.getJSONArray("mandis");
            case "5":
                return district.getJSONArray("palikas");
            default:
                throw new IllegalArgumentException("Invalid cmdtype");
        }
    }

    JSONObject district(String id) throws JSONException {
        JSONArray all = data.getJSONArray("districts");
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("id")).equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("Invalid district");
    }

    private JSONArray blocks() throws JSONException {
        return children(children(data.getJSONArray("districts"), "tehsils"), "blocks");
    }

    private JSONArray panchayats() throws JSONException {
        return children(blocks(), "panchayats");
    }

    private static JSONArray children(JSONArray parents, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < parents.length(); i++) {
            JSONArray kids = parents.getJSONObject(i).optJSONArray(key);
            for (int j = 0; kids != null && j < kids.length(); j++) {
                rows.put(kids.getJSONObject(j));
            }
        }
        return rows;
    }

    /** The list under key of the entry with this id (empty when there is none). */
    private static JSONArray find(JSONArray entries, String id, String key) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (String.valueOf(entries.getJSONObject(i).getInt("id")).equals(id)) {
                return entries.getJSONObject(i).getJSONArray(key);
            }
        }
        return new JSONArray();
    }

    /** The wards of the town given, or all of the district's wards for town "0". */
    private static JSONArray wardsOf(JSONArray wards, String town) throws JSONException {
        if (town.equals("0")) {
            return wards;
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < wards.length(); i++) {
            if (String.valueOf(wards.getJSONObject(i).getInt("town")).equals(town)) {
                rows.put(wards.getJSONObject(i));
            }
        }
        return rows;
    }

    /** Rows of id, English and Hindi names under the field names an endpoint uses. */
    private static JSONArray rename(JSONArray entries, String id, String english, String hindi) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i), row = new JSONObject().put(id, String.valueOf(entry.getInt("id")));
            if (english != null) {
                row.put(english, entry.getString("e"));
            }
            rows.put(row.put(hindi, entry.getString("h")));
        }
        return rows;
    }
}
