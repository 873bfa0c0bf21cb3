/*
 * Read-only list of car models, each giving an id, model name and logo as text; model_list is null
 * when never filled.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetCarModelsModel {

    private List<ModelListBean> model_list;

    public List<ModelListBean> getModel_list() {
        return model_list;
    }

    public static class ModelListBean {

        private String id;
        private String model;
        private String logo;

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getLogo() {
            return logo;
        }
    }
}
