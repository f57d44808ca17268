/*
 * Gson model for the category list reply. The top level holds resultCode, message and a response
 * object that wraps the categories.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
카테고리 리스트 조회
 */

public class CategoryListResponse {
    @SerializedName("resultCode")
    @Expose
    private String resultCode;
    @SerializedName("message")
    @Expose
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Wraps the categoryList array, exposed as categories. It stays null rather than becoming an
     * empty list when the key is missing.
     */
    public static class Response {
        @SerializedName("categoryList")
        @Expose
        private ArrayList<Category> categories;

        public ArrayList<Category> getCategories() {
            return categories;
        }
    }
}
