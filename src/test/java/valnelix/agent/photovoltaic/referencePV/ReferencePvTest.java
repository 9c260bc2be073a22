/*
 * Checks the reference PV's static model dialog and its option model calculation on
 * referencePV.xml, whose parameters start at 5000 W, 180, 30 and 95. Each editInDialog call opens
 * a fresh dialog on the wrapper, fills fields by position, presses a button and reads back the
 * wrapper's current model.
 */
package valnelix.agent.photovoltaic.referencePV;

import static org.junit.jupiter.api.Assertions.assertEquals;

import energy.OptionModelController;
import energy.domain.DefaultDomainModelElectricity.PowerType;
import energy.optionModel.EnergyInterface;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import valnelix.agent.photovoltaic.TestSupport;

class ReferencePvTest {

	private OptionModelController controller;
	private PvStaticDataModel staticModel;

	@BeforeEach
	void loadExample() throws Exception {
		controller = TestSupport.load("referencePV.xml");
		staticModel = new PvStaticDataModel(controller);
		staticModel.setStaticDataModel(TestSupport.staticDataModel(controller, "StaticParameters"));
	}

	/** Sets the texts into the dialog's fields, presses the button and returns the four values of the model. */
	private List<Double> editInDialog(String button, String... texts) {
		AbstractStaticModelDialog dialog = staticModel.getNewModelDialog(null);
		List<JTextField> fields = TestSupport.components(dialog.getContentPane(), JTextField.class);
		// Fields run rated power, orientation, tilt, efficiency; only as many fields as texts are
		// changed.
		for (int i = 0; i < texts.length; i++) {
			fields.get(i).setText(texts[i]);
		}
		TestSupport.press(dialog, button);
		PV_DataModel model = (PV_DataModel) staticModel.getStaticDataModel();
		return List.of(model.getRatedPowerTriPhase(), model.getOrientationAngle(), model.getTiltingAngle(), model.getEfficiencyFactor());
	}

	@Test
	void dialogStoresTheFourValuesOnOk() {
		// An empty text and a lone minus sign are both stored as 0.0.
		assertEquals(List.of(6000.0, 90.0, 0.0, 18.5), editInDialog("OK", "6000", "90", "", "18.5"));
		assertEquals(List.of(7000.0, 0.0, 10.0, 18.5), editInDialog("OK", "7000", "-", "10", "18.5"));
	}

	@Test
	void dialogCancelKeepsTheValues() {
		// Cancel leaves the example's values even though all four fields were edited.
		assertEquals(List.of(5000.0, 180.0, 30.0, 95.0), editInDialog("Cancel", "6000", "90", "10", "18.5"));
	}

	@Test
	void flowsWriteNormedPowerAndGiveActivePowerPerPhase() {
		ReferencePvOptionModelCalculation calculation = new ReferencePvOptionModelCalculation(controller);
		EnergyInterface activePower = (EnergyInterface) controller.getTechnicalSystem().getInterfaces().get(0);
		assertEquals(PowerType.ActivePower, activePower.getDomainModel().getPowerType());
		TechnicalSystemState half = controller.getTechnicalSystem().getStates().get(1);
		TechnicalSystemStateEvaluation tsse = new TechnicalSystemStateEvaluation(half, 0);

		// The flow is the state's -2500 W split over three phases, about -833.33 W. Computing it
		// also writes NormedPower 50 into the state's variables.
		assertEquals(-2500.0 / 3, calculation.getEnergyOrGoodFlow(tsse, activePower, false).getValue(), 1e-9);
		assertEquals(50.0, ((FixedDouble) controller.getVariableState(tsse.getIOlist(), "NormedPower")).getValue(), 1e-9);
	}
}
