// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

import java.io.Serializable;

/**
 * A system variable that holds a static data model, edited with the dialog of its static model class.
 */
public class SystemVariableDefinitionStaticModel extends SystemVariableDefinition {

	private String staticModelClass;
	private Serializable staticDataModel;

	public String getStaticModelClass() {
		return staticModelClass;
	}
	public void setStaticModelClass(String staticModelClass) {
		this.staticModelClass = staticModelClass;
	}
	public Serializable getStaticDataModel() {
		return staticDataModel;
	}
	public void setStaticDataModel(Serializable staticDataModel) {
		this.staticDataModel = staticDataModel;
	}
}
