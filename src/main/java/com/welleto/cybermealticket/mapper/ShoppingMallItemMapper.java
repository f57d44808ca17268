/*
 * Maps one shopping-mall product JSON object, whose keys use snake_case and short names, onto a
 * ShoppingMallItem. Prices are read as long values, while discount and stock stay strings.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.ShoppingMallItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingMallItemMapper extends BaseMapper {
    public static ShoppingMallItem getMapperItem(JSONObject object) throws JSONException {
        ShoppingMallItem item = new ShoppingMallItem();

        item.setGoodsCode(getString(object, "goods_code"));
        item.setGoodsName(getString(object, "goods_name"));
        item.setMarketPrice(getLong(object, "market_price"));
        item.setSalePrice(getLong(object, "sale_price"));
        item.setDiscount(getString(object, "discount"));
        item.setStock(getString(object, "stock"));
        // The key filename feeds the image URL and itemurl feeds the item link, so the names on
        // each side do not match.
        item.setImageUrl(getString(object, "filename"));
        item.setItemUrl(getString(object, "itemurl"));
        // Only the first-depth category key cate_depth1 is mapped as the category id.
        item.setCategoryId(getString(object, "cate_depth1"));
        item.setCategoryName(getString(object, "cate_name"));

        return item;
    }
}
