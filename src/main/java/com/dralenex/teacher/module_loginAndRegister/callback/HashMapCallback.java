/*
 * Turns a reply into a map from each item's id to its name by reading every array element as a
 * Province with Gson. A LinkedHashMap is used so iteration follows the array's order.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dralenex.teacher.module_loginAndRegister.bean.Province;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Response;

public abstract class HashMapCallback extends Callback<HashMap> {

    @Override
    public HashMap parseNetworkResponse(Response response, int id) throws IOException {
        // An OkHttp body can be read only once, so the text is kept in this string.
        String string = response.body().string();

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The register endpoints answer {"status":..,"data":[..]} (as the other register screens read them); a bare
        // array is taken as it is.
        JsonElement root = parser.parse(string);
        JsonArray array = root.isJsonObject() ? root.getAsJsonObject().getAsJsonArray("data") : root.getAsJsonArray();
        Province province1;
        // A repeated id replaces the earlier name but keeps its first position.
        HashMap linkedHashMap = new LinkedHashMap<>();
        for (JsonElement jsonElement : array) {
            province1 = gson.fromJson(jsonElement, Province.class);
            linkedHashMap.put(province1.getId(), province1.getName());
        }
        return linkedHashMap;
    }
}
