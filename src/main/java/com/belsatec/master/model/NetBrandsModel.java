/*
 * Holds brand entries grouped into lists keyed by single capital letters, one field per letter
 * from A to Z except U, plus getTotalBeans, which merges every non-null group into one new list.
 * Each group and each Bean is stored and returned by reference with no checks, so a group is null
 * until its setter runs and edits to a returned group change the model. The merged list contains
 * the same Bean objects, not copies, so changing a Bean taken from it also changes the group it
 * came from.
 */
package com.belsatec.master.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络车辆品牌 数据
 *
 */
public class NetBrandsModel {

    /**
     * Null until set; getTotalBeans is only reachable through this object, so callers check it
     * first.
     */
    private CarTypelistBean car_typelist;

    public CarTypelistBean getCar_typelist() {
        return car_typelist;
    }

    public void setCar_typelist(CarTypelistBean car_typelist) {
        this.car_typelist = car_typelist;
    }

    /**
     * The twenty-five letter lists each hold Bean objects; nothing checks that a Bean's initial
     * matches the list it sits in.
     */
    public static class CarTypelistBean {

        /**
         * Each list is null until its setter runs, and getTotalBeans treats null the same as an
         * empty group.
         */
        private List<Bean> A;
        private List<Bean> B;
        private List<Bean> C;
        private List<Bean> D;
        private List<Bean> E;
        private List<Bean> F;
        private List<Bean> G;
        private List<Bean> H;
        private List<Bean> I;
        private List<Bean> J;
        private List<Bean> K;
        private List<Bean> L;
        private List<Bean> M;
        private List<Bean> N;
        private List<Bean> O;
        private List<Bean> P;
        private List<Bean> Q;
        private List<Bean> R;
        private List<Bean> S;
        private List<Bean> T;
        /**
         * V is declared between T and W but is merged last by getTotalBeans.
         */
        private List<Bean> V;
        private List<Bean> W;
        private List<Bean> X;
        private List<Bean> Y;
        private List<Bean> Z;

        public List<Bean> getA() {
            return A;
        }

        /**
         * Replaces the A group with the given reference; passing null drops A from getTotalBeans
         * output.
         */
        public void setA(List<Bean> a) {
            A = a;
        }

        public List<Bean> getB() {
            return B;
        }

        public void setB(List<Bean> b) {
            B = b;
        }

        public List<Bean> getC() {
            return C;
        }

        public void setC(List<Bean> c) {
            C = c;
        }

        public List<Bean> getD() {
            return D;
        }

        public void setD(List<Bean> d) {
            D = d;
        }

        public List<Bean> getE() {
            return E;
        }

        public void setE(List<Bean> e) {
            E = e;
        }

        public List<Bean> getF() {
            return F;
        }

        public void setF(List<Bean> f) {
            F = f;
        }

        public List<Bean> getG() {
            return G;
        }

        public void setG(List<Bean> g) {
            G = g;
        }

        public List<Bean> getH() {
            return H;
        }

        public void setH(List<Bean> h) {
            H = h;
        }

        public List<Bean> getI() {
            return I;
        }

        public void setI(List<Bean> i) {
            I = i;
        }

        public List<Bean> getJ() {
            return J;
        }

        public void setJ(List<Bean> j) {
            J = j;
        }

        public List<Bean> getK() {
            return K;
        }

        public void setK(List<Bean> k) {
            K = k;
        }

        public List<Bean> getL() {
            return L;
        }

        public void setL(List<Bean> l) {
            L = l;
        }

        public List<Bean> getM() {
            return M;
        }

        public void setM(List<Bean> m) {
            M = m;
        }

        public List<Bean> getN() {
            return N;
        }

        public void setN(List<Bean> n) {
            N = n;
        }

        public List<Bean> getO() {
            return O;
        }

        public void setO(List<Bean> o) {
            O = o;
        }

        public List<Bean> getP() {
            return P;
        }

        public void setP(List<Bean> p) {
            P = p;
        }

        public List<Bean> getQ() {
            return Q;
        }

        public void setQ(List<Bean> q) {
            Q = q;
        }

        public List<Bean> getR() {
            return R;
        }

        public void setR(List<Bean> r) {
            R = r;
        }

        public List<Bean> getS() {
            return S;
        }

        public void setS(List<Bean> s) {
            S = s;
        }

        public List<Bean> getT() {
            return T;
        }

        public void setT(List<Bean> t) {
            T = t;
        }

        public List<Bean> getV() {
            return V;
        }

        public void setV(List<Bean> v) {
            V = v;
        }

        public List<Bean> getW() {
            return W;
        }

        public void setW(List<Bean> w) {
            W = w;
        }

        public List<Bean> getX() {
            return X;
        }

        public void setX(List<Bean> x) {
            X = x;
        }

        public List<Bean> getY() {
            return Y;
        }

        public void setY(List<Bean> y) {
            Y = y;
        }

        public List<Bean> getZ() {
            return Z;
        }

        public void setZ(List<Bean> z) {
            Z = z;
        }


        /**
         * Builds a fresh ArrayList on every call and appends each non-null group in the order A to
         * T, then W, X, Y, Z, then V; null groups are skipped. Example: with A holding 2 beans, C
         * holding 1 and V holding 1, the result is A's two, then C's one, then V's one, size 4.
         * The same Bean appearing in two groups appears twice.
         */
        public List<Bean> getTotalBeans() {
            // A new list each call, so adding to or removing from it does not alter the letter
            // groups, though the Beans inside are shared.
            List<Bean> totalBeans = new ArrayList<>();
            if (getA() != null) {
                totalBeans.addAll(getA());
            }
            if (getB() != null) {
                totalBeans.addAll(getB());
            }
            if (getC() != null) {
                totalBeans.addAll(getC());
            }
            if (getD() != null) {
                totalBeans.addAll(getD());
            }
            if (getE() != null) {
                totalBeans.addAll(getE());
            }
            if (getF() != null) {
                totalBeans.addAll(getF());
            }
            if (getG() != null) {
                totalBeans.addAll(getG());
            }
            if (getH() != null) {
                totalBeans.addAll(getH());
            }
            if (getI() != null) {
                totalBeans.addAll(getI());
            }
            if (getJ() != null) {
                totalBeans.addAll(getJ());
            }
            if (getK() != null) {
                totalBeans.addAll(getK());
            }
            if (getL() != null) {
                totalBeans.addAll(getL());
            }
            if (getM() != null) {
                totalBeans.addAll(getM());
            }
            if (getN() != null) {
                totalBeans.addAll(getN());
            }
            if (getO() != null) {
                totalBeans.addAll(getO());
            }
            if (getP() != null) {
                totalBeans.addAll(getP());
            }
            if (getQ() != null) {
                totalBeans.addAll(getQ());
            }
            if (getR() != null) {
                totalBeans.addAll(getR());
            }
            if (getS() != null) {
                totalBeans.addAll(getS());
            }
            if (getT() != null) {
                totalBeans.addAll(getT());
            }
            if (getW() != null) {
                totalBeans.addAll(getW());
            }
            if (getX() != null) {
                totalBeans.addAll(getX());
            }
            if (getY() != null) {
                totalBeans.addAll(getY());
            }
            if (getZ() != null) {
                totalBeans.addAll(getZ());
            }
            // V is checked after Z, so whenever V is non-null its beans end the merged list.
            if (getV() != null) {
                totalBeans.addAll(getV());
            }
            // Never null; when every group is null or empty the result is an empty list, and
            // otherwise its size is the sum of the non-null group sizes.
            return totalBeans;
        }



        /**
         * One brand entry holding two int ids and eight string fields, each 0 or null until set;
         * no field is derived from another.
         */
        public static class Bean {

            private int id;
            /**
             * pid is a second int id stored apart from id; nothing in this class links one Bean to
             * another through it.
             */
            private int pid;
            private String initial;
            private String brand;
            private String model;
            /**
             * logo, car_img, placeholderImg and img are four separate strings; none falls back to
             * another when null.
             */
            private String logo;
            private String car_img;
            private String placeholderImg;

            private String img;
            private String title;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getInitial() {
                return initial;
            }

            public void setInitial(String initial) {
                this.initial = initial;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCar_img() {
                return car_img;
            }

            public void setCar_img(String car_img) {
                this.car_img = car_img;
            }

            public String getPlaceholderImg() {
                return placeholderImg;
            }

            public void setPlaceholderImg(String placeholderImg) {
                this.placeholderImg = placeholderImg;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }


    }


}
