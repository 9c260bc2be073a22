package valnelix.agent.photovoltaic.simulatedPV;

import static org.junit.jupiter.api.Assertions.assertEquals;

import energy.OptionModelController;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import valnelix.agent.photovoltaic.TestSupport;

class SolarProductionCalculationTest {

	private OptionModelController controller;

	@BeforeEach
	void loadExample() throws Exception {
		controller = TestSupport.load("simulatedPV.xml");
	}

	/** Returns the active and reactive power of the state with the given index after setting the given variables. */
	private double[] flows(int stateIndex, Object... variableValues) {
		TechnicalSystemStateEvaluation tsse = new TechnicalSystemStateEvaluation(controller.getTechnicalSystem().getStates().get(stateIndex), 0);
		for (int i = 0; i < variableValues.length; i += 2) {
			((FixedDouble) controller.getVariableState(tsse.getIOlist(), (String) variableValues[i])).setValue((Double) variableValues[i + 1]);
		}
		SolarProductionCalculation calculation = new SolarProductionCalculation(controller);
		List<TechnicalInterface> interfaces = controller.getTechnicalSystem().getInterfaces();
		return new double[] { calculation.getEnergyOrGoodFlow(tsse, interfaces.get(0), false).getValue(), calculation.getEnergyOrGoodFlow(tsse, interfaces.get(1), false).getValue() };
	}

	@Test
	void solarProductionAtNoon() {
		// 0.9 * 3000 W / 3 * (230 V * 0.5 A) / 100, with the sun at 60 degrees to the panel normal (cos 0.5); no reactive power at cos phi 1.
		double[] noon = flows(1);
		assertEquals(1035.0 / 2, noon[0], 1e-6);
		assertEquals(0.0, noon[1], 1e-6);
	}

	@Test
	void tiltedPanelInTheMorningTakesAnglesInDegreesAndCosPhiOnce() {
		// 0.9 * 3000 W / 3 * (230 V * 0.4 A) / 100 * cos(theta) 0.06127 * correction 0.15745 = 7.988 W, split by cos phi 0.95.
		double[] morning = flows(0);
		assertEquals(7.98820, morning[0] / 0.95, 1e-5);
		assertEquals(7.98820 * Math.sqrt(1 - 0.95 * 0.95), morning[1], 1e-5);
	}

	@Test
	void powerPerPhaseIsCappedAtAThirdOfTheRatedPowerAndSplitByCosPhi() {
		double[] capped = flows(1, "Current", 10.0, "CosPhi", 0.8);
		assertEquals(800.0, capped[0], 1e-6);
		assertEquals(600.0, capped[1], 1e-6);
	}
}
