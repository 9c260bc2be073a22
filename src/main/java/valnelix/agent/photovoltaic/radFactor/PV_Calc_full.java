/*
 * Computes the active and reactive power flows of a PV system for a technical system state. The
 * constructor looks up the static PV_DataModel registered under the system variable "Staticdata".
 * It copies that model's area, converter, panel and shadow values into fields once, so later edits
 * of the model do not reach an existing instance. getEnergyOrGoodFlow reads E, T and Output from
 * the state's I/O list and writes P into a reused EnergyFlowInWatt. It sets Q to zero and returns
 * one of the two, depending on the interface's power type.
 */
package valnelix.agent.photovoltaic.radFactor;

import energy.OptionModelController;
import energy.calculations.AbstractOptionModelCalculation;
import energy.domain.DefaultDomainModelElectricity;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyCarrier;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyInterface;
import energy.optionModel.EnergyUnitFactorPrefixSI;
import energy.optionModel.FixedDouble;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

public class PV_Calc_full extends AbstractOptionModelCalculation {
	private TechnicalSystemStateEvaluation tsse_old;
	/**
	 * P and Q are single reused objects. Each call overwrites their value, so a caller holding an
	 * earlier result sees the new value.
	 */
	private EnergyFlowInWatt myP;
	private EnergyFlowInWatt myQ;
	private double A;
	double etaPV, etaWR, w_Absch;

	private PV_DataModel myPVDataModel;

	public PV_Calc_full(OptionModelController optionModelController) {
		super(optionModelController);

		SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) this.optionModelController
				.getSystemVariableDefinition(this.optionModelController.getTechnicalSystem().getSystemVariables(),
						"Staticdata");
		this.myPVDataModel = (PV_DataModel) this.optionModelController.getStaticModelInstance(sysVarDefStaticModel);

		// The values are copied here once, and the power formula uses only these copies.
		A = myPVDataModel.getMyArea();
		etaWR = myPVDataModel.getMyConverterNy();
		etaPV = myPVDataModel.getMyPVNy();
		w_Absch = myPVDataModel.getMyShadow();
	}

	public Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse) {
		// --- No duration is defined for the state change
		return null;
	}

	public AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti,
			boolean isManualConfiguration) {
		EnergyInterface ei = (EnergyInterface) ti;

		if (tsse_old == null || tsse_old != tsse || isManualConfiguration) {
			FixedDouble E = (FixedDouble) this.optionModelController.getVariableState(tsse.getIOlist(), "E");
			FixedDouble T = (FixedDouble) this.optionModelController.getVariableState(tsse.getIOlist(), "T");
			FixedDouble Output = (FixedDouble) this.optionModelController.getVariableState(tsse.getIOlist(), "Output");
			// A temperature of 0 is replaced by 25 in the state variable itself, which makes the
			// temperature factor exactly 1.
			if (T.getValue() == 0) {
				T.setValue(25);
			}
			// The fraction branch needs all three values at or below 1. If any one exceeds 1, all
			// three are divided by 100, so mixed inputs such as 0.97 and 20 are treated as
			// percent. For example, with Output 1, E 1000, A 10, shadow 0.1, etaPV 0.2, etaWR 0.97
			// and T 35: 1000·10·0.9·0.2·0.97 = 1746, and times 1+(25−35)·0.004 = 0.96 this gives
			// 1676.16. Divided by √3 that is about 967.7, negated to about −967.7.
			if (w_Absch <= 1 && etaPV <= 1 && etaWR <= 1) {
				// --- Shadow and efficiencies are given as fractions
				getMyP().setValue(Output.getValue() * -1. / Math.sqrt(3.) * E.getValue() * A * (1. - w_Absch) * etaPV
						* etaWR * (1 + (25 - T.getValue()) * 0.004));
			} else {
				// --- Shadow and efficiencies are given in percent
				getMyP().setValue(Output.getValue() * -1. / Math.sqrt(3.) * E.getValue() * A
						* (1. - w_Absch / 100) * (etaPV / 100) * (etaWR / 100) * (1 + (25 - T.getValue()) * 0.004));
			}

			// Reactive power is always set to zero.
			getMyQ().setValue(0.);

		}
		// Non-electric interfaces get null, and so do apparent power and any other power type.
		if (ei.getEnergyCarrier() == EnergyCarrier.ELECTRICITY) {
			// --- Electric power needs additional information ------------------
			DefaultDomainModelElectricity myDomain = (DefaultDomainModelElectricity) ei.getDomainModel();
			switch (myDomain.getPowerType()) {
			case ActivePower:
				return getMyP();
			case ReactivePower:
				return getMyQ();
			case ApparentPower:
				return null;
			default:
				return null;
			}
		}
		return null;
	}

	public EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse) {
		// --- No losses on PV ----------------------------------------------
		return null;
	}

	public EnergyFlowInWatt getMyP() {
		if (this.myP == null) {
			this.myP = new EnergyFlowInWatt();
			this.myP.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
		}
		return myP;
	}

	public void setMyP(EnergyFlowInWatt myP) {
		this.myP = myP;
	}

	public EnergyFlowInWatt getMyQ() {
		if (this.myQ == null) {
			this.myQ = new EnergyFlowInWatt();
			this.myQ.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
		}
		return myQ;
	}

	public void setMyQ(EnergyFlowInWatt myQ) {
		this.myQ = myQ;
	}

	public PV_DataModel getMyPVDataModel() {
		return myPVDataModel;
	}

	public void setMyPVDataModel(PV_DataModel myPVDataModel) {
		this.myPVDataModel = myPVDataModel;
	}
}
