/*
 * Builds ten levels of Gaussian blur operators once, when the class loads. Level i pairs a kernel
 * size with a sigma. kernels2D[i] holds a row pass and a column pass, and kernels1D[i] holds one
 * square kernel. Each weight averages the Gaussian over one pixel cell, and the weights are then
 * scaled to sum to one.
 */
package app.table;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

final class BlurKernels {
	/**
	 * kernels2D[i][0] is a size-by-1 row kernel and kernels2D[i][1] is a 1-by-size column kernel;
	 * running both in turn approximates kernels1D[i].
	 */
	static ConvolveOp[][] kernels2D;
	static ConvolveOp[] kernels1D;
		
	static {
		// Sizes and strengths match by index: index 0 is 5 taps with sigma 0.5, and index 9 is 15
		// taps with sigma 4.0.
		int[] kernel_sizes = new int[]{5, 7, 9, 9, 11, 11, 13, 13, 15, 15};
		double[] kernel_strengths = new double[]{0.5, 1.0, 1.5, 2.0, 2.33, 2.66, 3.0, 3.33, 3.66, 4.0};		
		kernels2D = new ConvolveOp[kernel_sizes.length][2];
		kernels1D = new ConvolveOp[kernel_sizes.length];
		
		for(int i = 0; i < kernels2D.length; i++) {
			kernels2D[i][0] = new ConvolveOp(new Kernel(kernel_sizes[i], 1, normalizedKernel1D(kernel_strengths[i], kernel_sizes[i])));
			kernels2D[i][1] = new ConvolveOp(new Kernel(1, kernel_sizes[i], normalizedKernel1D(kernel_strengths[i], kernel_sizes[i])));
			kernels1D[i] = new ConvolveOp(new Kernel(kernel_sizes[i], kernel_sizes[i], normalizedKernel2D(kernel_strengths[i], kernel_sizes[i])));
		}
	}
	
	// averages the gaussian over 11 samples around val
	static double gaussianWeight1D(double sigma, double val) {
		double ret = 0d;
		double c = (1d / (Math.sqrt(2*Math.PI) * sigma));
		for(double x = val-0.5d; x < val+0.6d; x+=0.1d) {
			ret += c * Math.pow(Math.E, -x*x/(2*sigma*sigma));
		}
		ret/=11d;
		return ret;
	}
	
	// averages the gaussian over 11x11 samples around (valX, valY)
	static double gaussianWeight2D(double sigma, double valX, double valY) {
		double ret = 0d;
		double c = 1d/(2d * Math.PI * sigma * sigma);
		for(double y = valY-0.5d; y < valY+0.6d; y+=0.1d) {
			for(double x = valX-0.5d; x < valX+0.6d; x+=0.1d) {
				ret += c * Math.pow(Math.E, -(x*x+y*y) / (2*sigma*sigma));
			}
		}
		ret/=121d;
		return ret;
	}
	
	static float[] normalizedKernel1D(double gaussian_strength, int kernel_size) {
		float[] ret = new float[kernel_size];
		float sum = 0;
		for(int i = 0; i < ret.length; i++) {
			// Distance of tap i from the centre: for size 5 the offsets are -2, -1, 0, 1, 2.
			float val = (float)gaussianWeight1D(gaussian_strength, (i-(kernel_size-1)*0.5d));
			ret[i] = val;
			sum += val;
		}
		// Dividing by the sum keeps brightness unchanged, and it also cancels the constant c and
		// the division by 11.
		for(int i = 0; i < ret.length; i++) {
			ret[i] /= sum;
		}
		return ret;
	}
	
	static float[] normalizedKernel2D(double gaussian_strength, int kernel_size) {
		float[] ret = new float[kernel_size*kernel_size];
		float sum = 0;		
		for(int y = 0; y < kernel_size; y++) {
			for(int x = 0; x < kernel_size; x++) {
				float val = (float)gaussianWeight2D(gaussian_strength, (x-(kernel_size-1)*0.5d), (y-(kernel_size-1)*0.5d));
				ret[x+y*kernel_size] = val;
				sum += val;
			}
		}
		for(int i = 0; i < ret.length; i++) {
			ret[i] /= sum;
		}
		return ret;
	}
	
}
