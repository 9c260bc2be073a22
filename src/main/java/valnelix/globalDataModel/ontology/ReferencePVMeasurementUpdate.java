package valnelix.globalDataModel.ontology;

import jade.content.AgentAction;

/**
 * The normed power of the reference PV (in percent of its rated power) with its time stamp.
 */
public class ReferencePVMeasurementUpdate implements AgentAction {

	private static final long serialVersionUID = -1203984711520923421L;

	private String timeStampRefPV;
	private float relativePower;

	public String getTimeStampRefPV() {
		return timeStampRefPV;
	}
	public void setTimeStampRefPV(String timeStampRefPV) {
		this.timeStampRefPV = timeStampRefPV;
	}
	public float getRelativePower() {
		return relativePower;
	}
	public void setRelativePower(float relativePower) {
		this.relativePower = relativePower;
	}
}
