/*
 * Stand-in for the host platform's HRDataBaseEdit: the base of form plugins, bound to a view.
 */
package kd.hr.hbp.formplugin.web;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;

public class HRDataBaseEdit {
    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public IDataModel getModel() {
        return view.getModel();
    }

    public void propertyChanged(PropertyChangedArgs e) {
    }
}
