package valnelix.agent.photovoltaic.radFactor;

import energy.GlobalInfo;
import energy.OptionModelController;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.evaluation.TechnicalSystemStateDeltaEvaluation;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.util.Vector;

/**
 * The Class PVDroopControlStrategyRT is an evaluation strategy for the real-time framework, 
 * which can be used to analyze the behavior of a PV-power source, that reacts on the grid measurement 
 * according to a droop control algorithm. 
 *
 */
public class PVDroopControlStrategyRT extends AbstractEvaluationStrategyRT {

	/**
	 * Instantiates a new PV droop control strategy RT.
	 *
	 * @param optionModelController the option model controller
	 */
	public PVDroopControlStrategyRT(OptionModelController optionModelController) {
		super(optionModelController);
	}
	
	@Override
	public InitialStateAdaption getInitialStateAdaption() {
		// --- Start with the state at the end of the current state duration
		return InitialStateAdaption.TemporalMoveToStateDurationsEnd;
	}

	@Override
	public void runEvaluation() {
		// Kept across iterations: after a step change the next pass changes nothing and clears the
		// flag, so the target moves at most every second state, e.g. 0.5 -> 0.6 -> 0.6 -> 0.7
		// while the voltage stays low.
		boolean targetPowerWasChanged = false;
		TechnicalSystemStateEvaluation tsse = this.getTechnicalSystemStateEvaluation();
		while (tsse.getGlobalTime() < this.evaluationStepEndTime) {
			// --- Identify every possible following state of the current state -------
			Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps = this.getAllDeltaEvaluationsStartingFromTechnicalSystemState(tsse);
			if (deltaSteps.size()==0) {
				System.err.println("No further delta steps possible => interrupt search!");
				break;
			}
			
			// --- Retrieve the current target power (as fraction of the nominal power) -
			double currentTargetPower = 100.0;
			try {
				currentTargetPower = ((FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "Output")).getValue();	
			}
			catch (Exception ex) {
				System.err.println("No OutPut-value for PVSystem available => interrupt search!");
			}
			double nextTargetPower = currentTargetPower;
			// --- Read the actual voltage on the grid bus and compute the mean value --
			double voltageMean = computeMeanVoltage();
			// --- Increase the feed-in below 230 V, decrease it above 241.5 V
			if (voltageMean < 230) {
				// --- Stepwise increase of the feed-in power up to the nominal power ---
				if (currentTargetPower+0.1<=1.0 && targetPowerWasChanged==false) {
					nextTargetPower = currentTargetPower + 0.1;	
					targetPowerWasChanged = true;
				}else {
					targetPowerWasChanged = false;
				}
			}else {
				// From 230 V up to 241.5 V inclusive the target is kept and the flag cleared; a
				// decrease never goes below 0.0.
				if (currentTargetPower-0.1>=0.0 && voltageMean > 241.5 && targetPowerWasChanged==false) {
					nextTargetPower = currentTargetPower - 0.1;	
					targetPowerWasChanged = true;
				}else {
					targetPowerWasChanged = false;	
				}
			}
			// --- Identify following state, which fits the set target power ----------
			TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
			for (TechnicalSystemStateDeltaEvaluation tsseDelta : deltaSteps) {
				TechnicalSystemStateEvaluation tsseNext = tsseDelta.getTechnicalSystemStateEvaluation();
				FixedDouble possibleNextTargetPower = (FixedDouble) optionModelController.getVariableState(tsseNext.getIOlist(), "Output");	
				// Both sides are rounded because in double arithmetic 0.7 + 0.1 is
				// 0.7999999999999999, which an exact comparison with a state holding 0.8 would
				// miss. Successors without an "Output" variable are skipped.
				if (possibleNextTargetPower!=null && GlobalInfo.round(possibleNextTargetPower.getValue(), 2.0)==GlobalInfo.round(nextTargetPower, 2.0)) {
					// --- Selected the fitting next state --------------------------
					tssDeltaDecision = tsseDelta;
					break;
				}
			}
			
			// No successor offers the wanted target power, so the evaluation ends here before
			// reaching the step end time.
			if (tssDeltaDecision==null) {
				System.err.println("PV Droop Control: No valid subsequent state found!");
				return;
			}
			
			TechnicalSystemStateEvaluation tsseNext = this.getNextTechnicalSystemStateEvaluation(tsse, tssDeltaDecision);
			if (tsseNext!=null) {
				// --- Follow this delta-decision ---------------------------------------
				tsse = tsseNext;
				this.setTechnicalSystemStateEvaluation(tsse);
				this.setIntermediateStateToResult(tsse);
				
			} else {
				// --- Error: There was no positive delta decision ----------------------
				System.err.println("Error while using selected delta => interrupt search!");
				return;
			}
		}
		
	}
	
	/**
	 * Compute the mean voltage of the valid phase measurements on the grid bus.
	 * @return the double
	 */
	private double computeMeanVoltage() {
		// --- Measurements outside of these thresholds are ignored
		double nominalVoltage = 230.0;
		double lowerValidVoltage = 0.5*nominalVoltage;   // --- i.e. 115 Volts
		double upperValidVoltage = 1.5*nominalVoltage;   // --- i.e. 345 Volts

		double voltageL1, voltageL2, voltageL3;
		int count = 0;
		double voltageMean = 0.0;
		FixedDouble fvVoltageL1 = (FixedDouble) this.getMeasurementFromSystem("Voltage L1");
		if (fvVoltageL1!=null) {
			voltageL1 = fvVoltageL1.getValue();
			// Bounds are exclusive: a reading of exactly 115 V or 345 V is ignored.
			if (lowerValidVoltage < voltageL1 && voltageL1 < upperValidVoltage) {
				voltageMean = voltageL1; count++;
			}
		}
		
		FixedDouble fvVoltageL2 = (FixedDouble) this.getMeasurementFromSystem("Voltage L2");
		if (fvVoltageL2!=null) {
			voltageL2 = fvVoltageL2.getValue();
			if (lowerValidVoltage < voltageL2 && voltageL2 < upperValidVoltage) {
				voltageMean += voltageL2; count++;
			}
		}
		
		FixedDouble fvVoltageL3 = (FixedDouble) this.getMeasurementFromSystem("Voltage L3");
		if (fvVoltageL3!=null) {
			voltageL3 = fvVoltageL3.getValue();
			if (lowerValidVoltage < voltageL3 && voltageL3 < upperValidVoltage) {
				voltageMean += voltageL3; count++;
			}
		}
		
		// Mean over the valid phases only, e.g. 228 V and 232 V with L3 missing give 230 V.
		voltageMean /= count; 
		return voltageMean;
	}
	
	
}
