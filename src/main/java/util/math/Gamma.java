package util.math;

import java.io.Serializable;

/**
 * This class provides functions for the gamma function.
 */
public class Gamma implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final double DEFAULT_EPSILON = 1e-8;

    // coef for logGamma
    private static double[] lanczos = {0.99999999999999709182,
        57.156235665862923517, -59.597960355475491248,
        14.136097974741747174, -0.49191381609762019978, .33994649984811888699e-4,
        .46523628927048575665e-4, -.98374475304879564677e-4,
        .15808870322491248884e-3, -.21026444172410488319e-3,
        .21743961811521264320e-3, -.16431810653676389022e-3,
        .84418223983852743293e-4, -.26190838401581408670e-4,
        .36899182659531622704e-5 };

    // log(sqrt(2 pi))
    private static final double HALF_LOG_2_PI = 0.5*Math.log(2.0*Math.PI);
	
	private Gamma() {
	}

	

    /**
     * Compute the logarithm of the gamma function of x.
     * logGamma returns NaN for NaN or non-positive input, so callers need alpha > 0.
     */
    public static double logGamma(double x) {
    	
    	double ret;
        if (Double.isNaN(x) || (x <= 0.0)) {
            ret = Double.NaN;
        } 
        else {
            // Shift constant of the Lanczos series; it must stay paired with the coefficient table
            // above.
            double g = 4.7421875;
            double sum = 0.0;
            // Adds lanczos[i] / (x + i) from the last coefficient down to i = 1.
            for (int i = lanczos.length - 1; i > 0; --i) {
                sum = sum + (lanczos[i] / (x + i));
            }
            sum = sum + lanczos[0];

            double tmp = x + g + .5;
            // Works on log terms rather than the gamma value itself so large x does not overflow.
            // Example: x = 1 or x = 2 gives a result close to 0.
            ret = ((x + .5) * Math.log(tmp)) -	tmp + HALF_LOG_2_PI + Math.log(sum / x);
        }

        return ret;
    }    
    
}
