/*
 * Stand-in for the host platform's IFormView: an open form with its entity id, data model, parent
 * view and the tips shown on it.
 */
package kd.bos.form;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

import kd.bos.entity.datamodel.IDataModel;

public class IFormView {
    private final String entityId;
    private final IDataModel model;
    private IFormView parentView;
    private final List<String> tips = new ArrayList<>();

    public IFormView(String entityId, IDataModel model) {
        this.entityId = entityId;
        this.model = model;
    }

    public String getEntityId() {
        return entityId;
    }

    public IDataModel getModel() {
        return model;
    }

    public IFormView getParentView() {
        return parentView;
    }

    public void setParentView(IFormView parentView) {
        this.parentView = parentView;
    }

    public void showTipNotification(String tip) {
        tips.add(tip);
        LoggerFactory.getLogger(IFormView.class).info("Tip on {}: {}", entityId, tip);
    }

    public List<String> getTips() {
        return tips;
    }
}
