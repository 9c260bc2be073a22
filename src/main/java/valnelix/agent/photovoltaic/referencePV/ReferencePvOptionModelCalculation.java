package valnelix.agent.photovoltaic.referencePV;

import energy.OptionModelController;
import energy.calculations.AbstractOptionModelCalculation;
import energy.domain.DefaultDomainModelElectricity;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyInterface;
import energy.optionModel.EnergyUnitFactorPrefixSI;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * The Class ReferencePvOptionModelCalculation.
 *  
 */
public class ReferencePvOptionModelCalculation extends AbstractOptionModelCalculation {
	
	/**
	 * Flows carry no SI prefix, so values are plain watts.
	 */
	private static final EnergyUnitFactorPrefixSI DEFAULT_ENERGY_UNIT_PREFIX = EnergyUnitFactorPrefixSI.NONE_0;	// Watt

	/** String that must correspond to the class name of the evaluation calculation, here {@link ReferencePvEvaluationCalculation}*/
	private static final String EVALUATION_CALCULATION_CLASS_NAME = ReferencePvEvaluationCalculation.class.getName();

	private TechnicalSystemStateEvaluation currentTsse = null; 
	private ReferencePvEvaluationCalculation evaluationCalculation = null;

	
	/**
	 * Instantiates a new reference PV option model calculation.
	 *
	 * @param optionModelController the OptionModelController
	 */
	public ReferencePvOptionModelCalculation(OptionModelController optionModelController) {
		super(optionModelController);
	}
	
	/**
	 * Returns the evaluation calculation (instance of {@link ReferencePvEvaluationCalculation}) 
	 * @return the evaluation calculation
	 */
	private ReferencePvEvaluationCalculation getEvaluationCalculation() {
		if (evaluationCalculation==null) {
			// The evaluation calculation is looked up once by class name and then cached. The cast
			// requires the controller to have a ReferencePvEvaluationCalculation registered.
			evaluationCalculation = (ReferencePvEvaluationCalculation) this.optionModelController.getEvaluationCalculation(EVALUATION_CALCULATION_CLASS_NAME);
		}
		return evaluationCalculation;
	}
	
	
	@Override
	public Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse) {
		// No duration is provided for any duration type.
		return null;
	}

	@Override
	public AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration) {

		// --- When simulation of TechnicalSystemStateEvaluation has changed -> check evaluation --
		if (tsse!=this.currentTsse) {
			// currentTsse is never assigned here, so every non-null state evaluation triggers a
			// calculation before the flow is read.
			this.getEvaluationCalculation().calculate(tsse);
		}
		
		// --- Set standard value -------------------------- 
		EnergyFlowInWatt energyFlow = new EnergyFlowInWatt();
		energyFlow.setSIPrefix(DEFAULT_ENERGY_UNIT_PREFIX);

		// --- Depending on power level
		EnergyInterface ei = (EnergyInterface) ti;
		DefaultDomainModelElectricity domainModel = (DefaultDomainModelElectricity) ei.getDomainModel();
		// The values come from the evaluation calculation, which must already have run for this
		// state.
		switch (domainModel.getPowerType()) {
		case ActivePower:
			energyFlow.setValue(this.getEvaluationCalculation().getActivePower());
			break;

		case ReactivePower:
			energyFlow.setValue(this.getEvaluationCalculation().getReactivePower());
			break;
		
		case ApparentPower:
			energyFlow.setValue(this.getEvaluationCalculation().getApparentPower());
			break;
		}
		
		return energyFlow;
	}

	@Override
	public EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse) {
		return null;
	}
	
}
