/*
 * Exercises the radiation factor PV on the radFactor.xml example: its static model dialog, the
 * PV_Calc_full power calculation and the droop control strategy. loadExample reloads the example
 * before each test, so changes to states, interfaces or the data model do not carry over.
 * stateEvaluation picks a state by ID. droopOutputs seeds voltage measurements, runs the strategy
 * and returns the Output of each result state.
 */
package valnelix.agent.photovoltaic.radFactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.domain.DefaultDomainModelElectricity.PowerType;
import energy.optionModel.EnergyInterface;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import valnelix.agent.photovoltaic.TestSupport;

class RadFactorTest {

	private OptionModelController controller;
	private PV_DataModel dataModel;

	@BeforeEach
	void loadExample() throws Exception {
		controller = TestSupport.load("radFactor.xml");
		dataModel = (PV_DataModel) TestSupport.staticDataModel(controller, "Staticdata");
	}

	private TechnicalSystemStateEvaluation stateEvaluation(String stateID) {
		TechnicalSystemState state = controller.getTechnicalSystem().getStates().stream().filter(s -> s.getStateID().equals(stateID)).findFirst().orElseThrow();
		return new TechnicalSystemStateEvaluation(state, 0);
	}

	private TechnicalInterface anInterface(PowerType powerType) {
		// Retypes the first interface of the loaded system in place, so each flow depends on the
		// power type set by the latest call.
		EnergyInterface ei = (EnergyInterface) controller.getTechnicalSystem().getInterfaces().get(0);
		ei.getDomainModel().setPowerType(powerType);
		return ei;
	}

	private double activePower(TechnicalSystemStateEvaluation tsse) {
		return new PV_Calc_full(controller).getEnergyOrGoodFlow(tsse, anInterface(PowerType.ActivePower), false).getValue();
	}

	@Test
	void dialogWritesEveryEditToTheModelAtOnce() {
		MyPvStaticDataModel staticModel = new MyPvStaticDataModel(controller);
		staticModel.setStaticDataModel(dataModel);
		AbstractStaticModelDialog dialog = staticModel.getNewModelDialog(null);
		List<JTextField> fields = TestSupport.components(dialog.getContentPane(), JTextField.class);
		// The edits below show that the first three fields hold area, shadow and converter
		// efficiency, in the order they were added.
		assertEquals(List.of("10.0", "0.1", "0.97", "0.2"), fields.stream().map(JTextField::getText).collect(Collectors.toList()));

		fields.get(0).setText("12.5");
		assertEquals(12.5, dataModel.getMyArea());
		// An empty text is written into the model as 0.0 at once, before OK is pressed.
		fields.get(1).setText("");
		assertEquals(0.0, dataModel.getMyShadow());

		fields.get(1).setText("0.2");
		// A lone minus sign also reads as 0.0. After OK, the wrapper returns the same model,
		// holding the values typed last.
		fields.get(2).setText("-");
		TestSupport.press(dialog, "OK");
		assertEquals(0.0, dataModel.getMyConverterNy());
		assertEquals(0.2, ((PV_DataModel) staticModel.getStaticDataModel()).getMyShadow());
		assertEquals(12.5, ((PV_DataModel) staticModel.getStaticDataModel()).getMyArea());
	}

	@Test
	void feedInPowerFollowsIrradianceTemperatureAndOutput() {
		PV_Calc_full calculation = new PV_Calc_full(controller);
		TechnicalSystemStateEvaluation tsse = stateEvaluation("Output 1.0");
		// Active power comes out negative, reactive power is zero, and the apparent power type
		// yields null.
		assertEquals(-1008.05, calculation.getEnergyOrGoodFlow(tsse, anInterface(PowerType.ActivePower), false).getValue(), 0.01);
		assertEquals(0.0, calculation.getEnergyOrGoodFlow(tsse, anInterface(PowerType.ReactivePower), false).getValue());
		assertNull(calculation.getEnergyOrGoodFlow(tsse, anInterface(PowerType.ApparentPower), false));

		((FixedDouble) controller.getVariableState(tsse.getIOlist(), "T")).setValue(35);
		assertEquals(-1008.05 * 0.96, activePower(tsse), 0.01);
	}

	@Test
	void percentValuesAndZeroTemperatureGiveTheSamePower() {
		// Shadow and efficiencies given in percent (10, 20, 97) must give the same power as the
		// example's fractions (0.1, 0.2, 0.97). A temperature of 0 is replaced by 25 in the state
		// itself.
		dataModel.setMyShadow(10.0);
		dataModel.setMyPVNy(20.0);
		dataModel.setMyConverterNy(97.0);
		TechnicalSystemStateEvaluation tsse = stateEvaluation("Output 1.0");
		((FixedDouble) controller.getVariableState(tsse.getIOlist(), "T")).setValue(0);
		assertEquals(-1008.05, activePower(tsse), 0.01);
		assertEquals(25.0, ((FixedDouble) controller.getVariableState(tsse.getIOlist(), "T")).getValue());
	}

	/**
	 * Each voltage becomes a measurement named Voltage L1, L2 or L3 by its position. The strategy
	 * runs from the named start state up to endTime.
	 */
	private List<Double> droopOutputs(String startState, long endTime, double... voltages) {
		PVDroopControlStrategyRT strategy = new PVDroopControlStrategyRT(controller);
		FixedVariableList measurements = new FixedVariableList();
		for (int i = 0; i < voltages.length; i++) {
			FixedDouble voltage = new FixedDouble();
			voltage.setVariableID("Voltage L" + (i + 1));
			voltage.setValue(voltages[i]);
			measurements.add(voltage);
		}
		strategy.setMeasurementsFromSystem(measurements);
		strategy.setEvaluationStepEndTime(endTime);
		strategy.setInitialState(stateEvaluation(startState));
		strategy.runEvaluation();
		return strategy.getResults().stream().map(tsse -> ((FixedDouble) controller.getVariableState(tsse.getIOlist(), "Output")).getValue()).collect(Collectors.toList());
	}

	@Test
	void droopControlStepsOutputEverySecondState() {
		// Mean 225 V raises Output by 0.1 every second state and 245 V lowers it; 230 and 241.5 V
		// hold it, and 1.0 stays at the top. Each 60000 ms of end time adds one result, starting
		// from none: 120000 gives one result, 360000 gives five.
		assertEquals(List.of(0.6, 0.6, 0.7, 0.7, 0.8), droopOutputs("Output 0.5", 360000, 225, 226, 224));
		assertEquals(List.of(0.4, 0.4, 0.3), droopOutputs("Output 0.5", 240000, 245, 246, 244));
		assertEquals(List.of(0.5, 0.5), droopOutputs("Output 0.5", 180000, 230, 241.5));
		assertEquals(List.of(1.0, 1.0), droopOutputs("Output 1.0", 180000, 225));
	}

	@Test
	void droopControlIgnoresPhasesOutsideTheValidRange() {
		// Mean of all three would be 245 V (falling); only L1 is valid, at 220 V (rising).
		assertEquals(List.of(0.6), droopOutputs("Output 0.5", 120000, 220, 400, 115));
	}

	@Test
	void droopControlStopsWhenNoStateFitsTheTarget() {
		// Without a state for Output 0.6, the first rising step has no target state, so the run
		// yields no results at all.
		controller.getTechnicalSystem().getStates().removeIf(state -> state.getStateID().equals("Output 0.6"));
		assertTrue(droopOutputs("Output 0.5", 600000, 225).isEmpty());
	}
}
