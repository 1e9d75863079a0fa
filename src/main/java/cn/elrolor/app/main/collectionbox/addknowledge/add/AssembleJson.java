/*
 * Wraps the one entity carried by an ItemsBean in a BePostKnowledge envelope and serialises it
 * with Gson. The add screens here all build their "JSON" result this way.
 */
package cn.elrolor.app.main.collectionbox.addknowledge.add;

import cn.elrolor.app.main.collectionbox.bean.BePostKnowledge;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AssembleJson {

    public String analysisJson(ItemsBean itemsBean) {
        ArrayList<BePostKnowledge.EntitiesBean> entitiesBeanList = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        // getType chooses the getter; a type with no case leaves the list empty, and a null type
        // throws NullPointerException at the switch.
        switch (itemsBean.getType()) {
            case "book":
                list.add(itemsBean.getDataBeanBook());
                break;
            case "website":
                list.add(itemsBean.getDataBeanWebstitle());
                break;
            case "link":
                list.add(itemsBean.getDataBeanLink());
                break;
            case "stock":
                list.add(itemsBean.getDataBeanStock());
                break;
            // File and image share BeFile; the caller tells them apart by the entity_type it sets
            // inside BeFile.
            case "file":
            case "image":
                list.add(itemsBean.getBeFile());
                break;
            case "post":
                list.add(itemsBean.getBePost());
                break;
        }
        // Always exactly one EntitiesBean with an empty first argument, holding a list of zero or
        // one entity.
        BePostKnowledge.EntitiesBean entitiesBean = new BePostKnowledge.EntitiesBean("", list);
        entitiesBeanList.add(entitiesBean);
        BePostKnowledge bePostKnowledge = new BePostKnowledge(entitiesBeanList);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bePostKnowledge);
        Logger.d("itemsBean.getType()  " + itemsBean.getType() + "  jsonStr-----------" + jsonStr);
        return jsonStr;
    }
}
