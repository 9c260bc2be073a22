/*
 * Computes the active and reactive power of a simulated PV system for a state evaluation from its
 * voltage, current, cos phi and solar position, using panel parameters read once from the static
 * model at construction. getEnergyOrGoodFlow runs executeCalculation when tsse_old is null,
 * differs from the given evaluation or the call is a manual configuration, then hands back the p
 * or q flow object. The results live in those two lazily created objects, so each new calculation
 * overwrites the values that earlier callers already hold.
 */
package valnelix.agent.photovoltaic.simulatedPV;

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
import valnelix.agent.photovoltaic.referencePV.PV_DataModel;

public class SolarProductionCalculation extends AbstractOptionModelCalculation {

	private TechnicalSystemStateEvaluation tsse_old;
	private final double pi = Math.PI;
	private EnergyFlowInWatt p;
	private EnergyFlowInWatt q;
	private PV_DataModel pvDataModel;
	private double ratedPower;
	private double orientationAngle;
	private double tiltingAngle;
	private double efficiencyFactor;

    public SolarProductionCalculation (OptionModelController optionModelController) {

        super(optionModelController);

        // Looks up the "StaticParameters" system variable and casts its static model instance to
        // PV_DataModel, so a static model of any other type makes construction fail with a
        // ClassCastException.
        SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) this.optionModelController
                .getSystemVariableDefinition(
                        this.optionModelController.getTechnicalSystem()
                                .getSystemVariables(),
                        "StaticParameters");

        // Load the generic static model
        pvDataModel = (PV_DataModel) this.optionModelController.getStaticModelInstance(sysVarDefStaticModel);

        // These four values are copied once here; replacing the data model later through a setter
        // does not refresh them.
        ratedPower = pvDataModel.getRatedPowerTriPhase();
        orientationAngle = pvDataModel.getOrientationAngle();
        tiltingAngle = pvDataModel.getTiltingAngle();
        efficiencyFactor = pvDataModel.getEfficiencyFactor();
    }

	/**
	 * For a given electrical interface return the active or reactive power produced by the PV system
	 */
	@Override
	public AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration) {
		// Compares evaluations by reference, not equals, so an equal but distinct evaluation still
		// triggers a recalculation.
		if (tsse_old == null
				|| tsse_old != tsse
				|| isManualConfiguration)
			executeCalculation(tsse);

		EnergyInterface ei = (EnergyInterface) ti;

		// Interfaces of any other carrier, and apparent power interfaces, get null rather than a
		// flow.
		if (ei.getEnergyCarrier() == EnergyCarrier.ELECTRICITY) {
			DefaultDomainModelElectricity myDomain = (DefaultDomainModelElectricity) ei.getDomainModel();

			switch (myDomain.getPowerType()) {
				case ActivePower:
					return getp();
				case ReactivePower:
					return getq();
				case ApparentPower:
					return null;
				default:
					return null;
			}
		}
		return null;
	}

	private void executeCalculation(TechnicalSystemStateEvaluation tsse) {

        FixedDouble dVoltage = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "Voltage");
		FixedDouble dCurrent = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "Current");
		FixedDouble dCosPhi = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "CosPhi");

        // Without a CosPhi variable the factor defaults to 1, which later makes the reactive power
        // zero.
        if (dCosPhi == null) {
            dCosPhi = new FixedDouble();
            dCosPhi.setValue(1);
        }

		// Solar position comes from the inherited getVariable, while voltage, current and cos phi
		// come from the controller; none of these lookups is null-checked except cos phi.
		FixedDouble fdSolarAltitude = (FixedDouble) getVariable(tsse.getIOlist(), "SolarAltitude");
		FixedDouble fdSolarAzimuth = (FixedDouble) getVariable(tsse.getIOlist(), "SolarAzimuth");

		double dSolarAltitude = fdSolarAltitude.getValue();
		double dSolarAzimuth =fdSolarAzimuth.getValue();

		double dPowerAbs = dVoltage.getValue() * dCurrent.getValue();

		// Angle between the sun direction and the panel normal in degrees; for a flat panel (tilt
		// 0) the argument reduces to sin(altitude), so altitude 30 gives 60 degrees.
		double dTetta=180/pi*Math.acos(-1*Math.cos(dSolarAltitude*pi/180)* Math.sin(tiltingAngle*pi/180)*Math.cos((dSolarAzimuth-orientationAngle)*pi/180) + Math.sin(dSolarAltitude*pi/180)* Math.cos(tiltingAngle*pi/180) );

		// Since cos(acos(x)) is x, this equals the acos argument from the line above.
		double dCosTetta=Math.cos(dTetta*pi/180);

		// A negative cosine means the sun is behind the panel plane, so it contributes no power.
		if (dCosTetta < 0) {
            dCosTetta = 0;
        }

				// Compares a term built from the panel's tilt and orientation with the same term
				// for a fixed 30 degree tilt, taking the absolute ratio; a zero denominator yields
				// an infinite ratio, which the cap below limits.
				double numerator = Math.sin(tiltingAngle*pi/180)*Math.sin((dSolarAzimuth-orientationAngle)*pi/180)
                       +Math.tan(dSolarAltitude*pi/180)*Math.cos(tiltingAngle*pi/180);

		double denominator = Math.sin(30*pi/180)* Math.sin(dSolarAzimuth*pi/180)
                       +Math.tan(dSolarAltitude*pi/180)* Math.cos(30*pi/180);

		double correctionFactor = Math.abs(numerator/denominator);

		// Per-phase power; for example efficiency 80, rated 3000, voltage times current 100,
		// cosine 1 and correction 1 give 0.8 * 1000 * 1 * 1 * 1 = 800 W.
		double dCalculatedSolarPowerAbs = efficiencyFactor/100*ratedPower/3*dPowerAbs/100*dCosTetta*correctionFactor;

        // Caps one phase at a third of the three-phase rating, here 1000 W for 3000.
        if (dCalculatedSolarPowerAbs > (ratedPower/3)) {
            dCalculatedSolarPowerAbs = (ratedPower/3);
        }

		// Splits apparent power with cos phi; 1000 W at cos phi 0.8 gives 800 W active and
		// sqrt(1000² - 800²) = 600 var reactive, while a cos phi above 1 in magnitude makes the
		// root NaN.
		double dCalculatedSolarPowerRealPhase1 = dCalculatedSolarPowerAbs * dCosPhi.getValue();
		double dCalculatedSolarPowerImagPhase1 = Math.sqrt(dCalculatedSolarPowerAbs*dCalculatedSolarPowerAbs - dCalculatedSolarPowerRealPhase1*dCalculatedSolarPowerRealPhase1);

		// Writes into the shared flow objects that getEnergyOrGoodFlow returns.
		getp().setValue(dCalculatedSolarPowerRealPhase1);
		getq().setValue(dCalculatedSolarPowerImagPhase1);
	}

	@Override
	public EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse) {
		// No losses are modelled, so callers get null.
		return null;
	}

	@Override
	public Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse) {
		// No duration is modelled, so callers get null for every duration type.
		return null;
	}

	/**
	 * @return the myPVDataModel
	 */
	public PV_DataModel getMyPVDataModel() {
		return pvDataModel;
	}

	/**
	 * @param myPVDataModel the myPVDataModel to set
	 */
	public void setMyPVDataModel(PV_DataModel myPVDataModel) {
		// Sets the same field as setPvDataModel.
		this.pvDataModel = myPVDataModel;
	}

	/**
	 * @return the efficiencyFactor
	 */
	public double getEfficiencyFactor() {
		return efficiencyFactor;
	}

	/**
	 * @param efficiencyFactor the efficiencyFactor to set
	 */
	public void setEfficiencyFactor(double efficiencyFactor) {
		this.efficiencyFactor = efficiencyFactor;
	}

	/**
	 * @return the tsse_old
	 */
	public TechnicalSystemStateEvaluation getTsse_old() {
		return tsse_old;
	}

	/**
	 * @param tsse_old the tsse_old to set
	 */
	public void setTsse_old(TechnicalSystemStateEvaluation tsse_old) {
		this.tsse_old = tsse_old;
	}

	/**
	 * @return the pvDataModel
	 */
	public PV_DataModel getPvDataModel() {
		return pvDataModel;
	}

	/**
	 * @param pvDataModel the pvDataModel to set
	 */
	public void setPvDataModel(PV_DataModel pvDataModel) {
		this.pvDataModel = pvDataModel;
	}

	/**
	 * @return the ratedPower
	 */
	public double getRatedPower() {
		return ratedPower;
	}

	/**
	 * @param ratedPower the ratedPower to set
	 */
	public void setRatedPower(double ratedPower) {
		this.ratedPower = ratedPower;
	}

	/**
	 * @return the orientationAngle
	 */
	public double getOrientationAngle() {
		return orientationAngle;
	}

	/**
	 * @param orientationAngle the orientationAngle to set
	 */
	public void setOrientationAngle(double orientationAngle) {
		this.orientationAngle = orientationAngle;
	}

	/**
	 * @return the tiltingAngle
	 */
	public double getTiltingAngle() {
		return tiltingAngle;
	}

	/**
	 * @param tiltingAngle the tiltingAngle to set
	 */
	public void setTiltingAngle(double tiltingAngle) {
		this.tiltingAngle = tiltingAngle;
	}

	/**
	 * Created on first use with no SI prefix, so values are plain watts; the same instance is
	 * returned on every call.
	 */
	public EnergyFlowInWatt getp() {
		if (p == null) {
			p = new EnergyFlowInWatt();
			p.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
		}
		return p;
	}

	public EnergyFlowInWatt getq() {
		if (q == null) {
			q = new EnergyFlowInWatt();
			q.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
		}
		return q;
	}
}
